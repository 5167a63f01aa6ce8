/*
 * Turns packets read from the device into tunnel traffic and answers them locally with synthesized
 * replies. run takes each Request from inputQueue, builds a session key from address, ports,
 * protocol and direct flag, then either opens a Session or dispatches to handleSyn, handleFin,
 * handleData or a reset path. Non-direct sessions wrap payloads in open, hello or payload packets
 * over a shared Connection; direct sessions send raw bytes. Replies are written into pooled
 * buffers and offered to outputQueue, and interest-op changes go through eventQueue with a
 * selector wakeup so the selector thread applies them.
 */
package unnamed;

import android.util.Log;

import com.drarobex.main.LchaService;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.BlockingQueue;

public class ConnectionWorker implements Runnable
{
    /**
     * Holds the parsed Request objects that run blocks on with take.
     */
    public BlockingQueue inputQueue;
    /**
     * Receives ChannelRequest objects from postEvent; the selector side reads them after the
     * wakeup.
     */
    public Queue eventQueue;
    /**
     * Receives finished reply buffers whose position marks the end of header plus data.
     */
    public BlockingQueue outputQueue;
    public LchaService service;

    /**
     * Volatile so another thread can clear it; run checks it only before each take.
     */
    public volatile boolean running = true;
    /**
     * Source of the provisional id given to each new TCP session in openSession.
     */
    public Random random = new Random();

    public static final String TAG = "";

    /**
     * Instantiates a new Connection worker.
     *
     * @param inputQueue the input queue
     * @param eventQueue the event queue
     * @param outputQueue the output queue
     * @param service  the service
     */
    public ConnectionWorker(BlockingQueue inputQueue, Queue eventQueue, BlockingQueue outputQueue,
            LchaService service)
    {
        this.inputQueue = inputQueue;
        this.eventQueue = eventQueue;
        this.outputQueue = outputQueue;
        this.service = service;
    }

    /**
     * Send state change.
     *
     * @param session the session
     * @param connectionWorker the connection worker
     * @param type   the type
     */
    public static void sendStateChange(Session session, ConnectionWorker connectionWorker, byte type)
    {
        Session.SessionState state = session.remoteState;
        // Returns unless the remote state is null or REMOTE_CLOSED, except that type 2 is always
        // let through to the connection checks.
        if (state != Session.SessionState.REMOTE_CLOSED && state != null && type != 2) return;
        Connection connection = session.connection;
        // Sends nothing for direct sessions, or before the tunnel is connected and the hello has
        // gone out, since the peer would not know the session id.
        if (connection.closed || session.direct || !connection.connected || !session.helloSent
                || !connection.isReady()) return;
        if (session.connection.socket().isOutputShutdown()) return;

        if (DebugFlags.verbose && session.tcp || DebugFlags.detailed && !session.tcp)
            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id + StringDecoder.decode("", "") + type);

        ControlPacket controlPacket = new ControlPacket();
        controlPacket.id = session.id;
        controlPacket.type = type;
        // Takes a sequence number from the shared connection, so control packets and data packets
        // of all its sessions share one counter.
        controlPacket.seq = session.connection.getNextSeq();

        ByteBuffer buffer = null;
        try {
            buffer = controlPacket.toBuffer();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        session.connection.send(buffer, Connection.NO_ACK, null);

        // Re-registers read interest only while the connection is still open; after close only
        // writes are wanted.
        if (!session.connection.closed)
            connectionWorker.postEvent(session, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        else connectionWorker.postEvent(session, SelectionKey.OP_WRITE);

        // Records what was sent: type 3 gives CLOSED, 1 gives FIN_SENT, 2 gives RESET, and other
        // types leave remoteState unchanged.
        if (type == 3)
            session.remoteState = Session.SessionState.CLOSED;
        else if (type == 1)
            session.remoteState = Session.SessionState.FIN_SENT;
        else if (type == 2)
            session.remoteState = Session.SessionState.RESET;
    }

    /**
     * Send and release.
     *
     * @param outputQueue the output queue
     * @param session   the session
     * @param output    the output
     */
    /*
     * send output, and recycle this session
     */
    public static void sendAndRelease(BlockingQueue outputQueue, Session session, ByteBuffer output)
    {
        // Queues a header-only reply of type 4 before the session is recycled, so the header still
        // reads the session's sequence numbers.
        enqueueControl(outputQueue, session, (byte) 4, output, 0);

        Session.recycleSession(session);
    }

    /**
     * Send and close.
     *
     * @param outputQueue the output queue
     * @param session   the session
     * @param output    the output
     */
    /*
     * send output, and close this session
     */
    public static void sendAndClose(BlockingQueue outputQueue, Session session, ByteBuffer output)
    {
        enqueueControl(outputQueue, session, (byte) 4, output, 0);

        // Direct sessions release themselves; tunnelled ones are removed through
        // ConnectionManager, which owns the shared connection.
        if (session.direct) {
            session.release();
        } else {
            ConnectionManager.getInstance().removeSession(session);
        }
    }

    /**
     * Enqueue control.
     *
     * @param outputQueue the output queue
     * @param session the session
     * @param type  the type
     * @param output the output
     * @param length the length
     */
    public static void enqueueControl(BlockingQueue outputQueue, Session session, byte type,
            ByteBuffer output, int length) {
        // Seq 0 makes enqueuePacket use the session's recvSeq as the acknowledgement value.
        enqueuePacket(outputQueue, session, 0L, type, output, length);

    }

    /**
     * Enqueue packet.
     *
     * @param outputQueue the output queue
     * @param session   the session
     * @param seq       the seq
     * @param type      the type
     * @param output    the output
     * @param length    the length
     */
    public static void enqueuePacket(BlockingQueue outputQueue, Session session, long seq, byte type,
            ByteBuffer output, int length)
    {
        Request request = session.request;
        // Writes the reply header into the front of output; a seq of 0 is a sentinel meaning use
        // session.recvSeq.
        request.writeHeader(output, type, session.sendSeq, seq == 0L ? session.recvSeq : seq, length);
        // Sets position to header size plus data length: 40 bytes, or 60 when ipv6, so 100 data
        // bytes over IPv4 end at 140.
        output.position((session.request.ipv6 ? 60 : 40) + length);
        // A full queue drops the reply after logging it, while the sequence numbers below are
        // still advanced.
        if (!outputQueue.offer(output))
        {
            ErrorLogger.log("", StringDecoder.decode("", ""));
        }
        // Bits 0x02 and 0x01 each consume one sequence number and bit 0x10 consumes length, so
        // type 18 with length 0 adds one and type 16 with 200 bytes adds 200.
        if ((type & 2) != 0)
            ++session.sendSeq;

        if ((type & 1) != 0)
            ++session.sendSeq;

        if ((type & 0x10) != 0) session.sendSeq += length;
    }

    public static void enqueueRaw(BlockingQueue outputQueue, Session session, ByteBuffer output, int length)
    {
        Request request = session.request;
        request.writeDatagramHeader(output, length);
        // Same positioning rule as enqueuePacket with a 28-byte header, or 48 for IPv6, and no
        // sequence bookkeeping.
        output.position((session.request.ipv6 ? 48 : 28) + length);
        outputQueue.offer(output);
    }

    /**
     * Release buffer.
     *
     * @param session the session
     * @param buffer  the buffer
     */
    public final void releaseBuffer(Session session, ByteBuffer buffer)
    {
        // Returns the buffer to the pool before ending the session the same way sendAndClose does.
        BufferPool.recycle(buffer);
        if (session.direct)
            session.release();
        else ConnectionManager.getInstance().removeSession(session);
    }

    /**
     * Send data.
     *
     * @param session the session
     * @param offset  the offset
     * @param payload the payload
     */
    public final void sendData(Session session, long offset, ByteBuffer payload)
    {
        // prepare buffer
        DataPacket packet;
        // Tunnelled sessions need framing; direct ones fall to the last branch and are sent as
        // plain bytes.
        if (!session.direct)
        {
            if (!session.connection.connected)
            {
                // Marked connected before anything is sent so later calls on this connection skip
                // the open step.
                session.connection.connected = true;

                // send open packet
                OpenPacket openPacket = new OpenPacket();
                packet = openPacket;
                openPacket.userId = AccountManager.getInstance().getUserIdBytes();
                openPacket.secret = AccountManager.getInstance().getSecretBytes();
                // The local-info header goes out before the open packet, and the open packet's seq
                // is taken after it.
                session.connection.sendHeader(AppUtils.getLocalInfo());
                // The open packet takes a sequence number and the nested hello takes the next one,
                // so a fresh connection uses two.
                packet.seq = session.connection.getNextSeq();
                openPacket.encrypted = session.connection.isEncrypted();

                HelloPacket helloPacket = new HelloPacket();
                helloPacket.id = session.id;
                helloPacket.seq = session.connection.getNextSeq();

                // UDP to port 53 is redirected to LchaService.fallbackDns instead of the address
                // the device asked for.
                if (session.port == 53 && !session.request.tcp)
                {
                    // Family is 1 for an IPv4 address and 2 for anything else.
                    helloPacket.address.family = (byte) (LchaService.fallbackDns instanceof Inet4Address ? 1 : 2);
                    helloPacket.address.address = LchaService.fallbackDns;
                }
                else {
                    helloPacket.address.family = (byte) (session.address instanceof Inet4Address ? 1 : 2);
                    helloPacket.address.address = session.address;
                }

                // Address type is 1 for TCP and 2 for UDP.
                helloPacket.address.type = (byte) (session.request.isTcp() ? 1 : 2);

                // build destination
                helloPacket.address.port = session.port;

                helloPacket.payload = payload;
                openPacket.hello = helloPacket;

                // Set here because the hello rides inside the open packet; without it the next
                // call would send a second hello.
                session.helloSent = true;
            }
            else if (!session.helloSent)
            {
                // send hello
                HelloPacket helloPacket = new HelloPacket();
                packet = helloPacket;
                helloPacket.id = session.id;
                packet.seq = session.connection.getNextSeq();

                helloPacket.address.type = (byte) (session.request.isTcp() ? 1 : 2);

                // build destination
                int port = session.port;
                if (port == 53 && !session.request.tcp)
                {
                    helloPacket.address.family = (byte) (LchaService.fallbackDns instanceof Inet4Address ? 1 : 2);
                    helloPacket.address.address = LchaService.fallbackDns;
                }
                else {
                    helloPacket.address.family = (byte) (session.address instanceof Inet4Address ? 1 : 2);
                    helloPacket.address.address = session.address;
                }
                helloPacket.address.port = port;

                packet.payload = payload;

                session.helloSent = true;
            }
            else
            {
                // Once the hello is out, only the session id, sequence number and payload are
                // framed.
                PayloadPacket payloadPacket = new PayloadPacket();
                packet = payloadPacket;
                payloadPacket.id = session.id;
                packet.seq = session.connection.getNextSeq();
                packet.payload = payload;
            }

            ByteBuffer buffer = null;
            try {
                buffer = packet.toBuffer();
            } catch (Exception e) {
                e.printStackTrace();
                // A TCP session whose packet cannot be built is answered with a type-4 reply and
                // recycled; a UDP payload is just dropped.
                if (session.tcp)
                {
                    sendAndRelease(outputQueue, session, BufferPool.obtain());
                }
                return;
            }
            // offset is handed to the connection: handleData passes the device sequence just past
            // this data, UDP passes NO_ACK.
            session.connection.send(buffer, offset, session);
        }
        else
        {
            // Copies the payload into a pooled buffer and flips it so the connection reads from
            // the start to the copied length.
            ByteBuffer buffer = BufferPool.obtain();
            buffer.put(payload);
            buffer.flip();
            session.connection.send(buffer, offset, session);
        }
    }

    /**
     * Gets the selector of the service.
     *
     * @return the selector
     */
    public Selector getSelector()
    {
        return service.getSelector();
    }

    /**
     * Opens a new session for a packet without a known session.
     *
     * @param key     the session key
     * @param address the address to connect to
     * @param request the request
     * @param event   the packet header
     * @param buffer  the output buffer
     * @throws IOException the io exception
     */
    public final void openSession(String key, InetSocketAddress address, Request request, Request.Event event,
            ByteBuffer buffer) throws IOException
    {
        String serverKey = key;
        // prepare runs first so the request is ready for writeHeader replies on every path below.
        request.prepare();
        if (event.isSyn())
        {
            if (DebugFlags.verbose)
                ErrorLogger.log(TAG, key + StringDecoder.decode("", ""));

            Connection connection;
            // Tunnelled sessions look up an existing connection to the selected node by its
            // address string; direct ones always open their own.
            if (!request.isDirect())
            {
                serverKey = NodeSelector.getInstance().getAddressString();
                connection = ConnectionManager.getInstance().findConnection(serverKey);
            }
            else {
                connection = null;
            }

            // The random id under 32768 is provisional and replaced by the connection counter when
            // a new connection is made.
            Session session = new Session(key, random.nextInt(32768), event.seq, event.seq + 1L, event.ack,
                    connection, request);
            session.direct = request.isDirect();
            session.address = request.destinationAddress;
            session.port = event.remotePort;
            session.serverKey = serverKey;
            session.outputQueue = outputQueue;
            // Registered before connecting so packets arriving during the connect already find the
            // session by key.
            Session.addSession(key, session);

            if (connection == null)
            {
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", ""));

                Connection newConnection = new Connection(serverKey, !request.isDirect());
                session.connection = newConnection;
                newConnection.addSession(session);
                // Ids on a new connection come from its counter instead of the random value.
                session.id = (short) newConnection.idCounter.get();
                // The socket is passed to the service's protect before connect is called.
                service.protect(newConnection.channel.socket());
                try {
                    newConnection.connect(address);
                    ConnectionManager.getInstance().putConnection(session.serverKey, session.connection);
                    // A non-blocking connect that has not finished yet defers the reply: the
                    // session waits in CONNECTING for OP_CONNECT and the buffer is returned
                    // unused.
                    if (!newConnection.finishConnect())
                    {
                        session.tcpState = Session.State.STATE_CONNECTING;
                        postEvent(session, SelectionKey.OP_CONNECT);
                        BufferPool.recycle(buffer);
                        return;
                    }
                    session.tcpState = Session.State.STATE_SYN_RECEIVED;
                    if (DebugFlags.verbose)
                        ErrorLogger.log(TAG, key + StringDecoder.decode("", "") + session.id
                                + StringDecoder.decode("", ""));
                    postEvent(session, SelectionKey.OP_READ);
                    // Type 18 sets bits 0x10 and 0x02, so this reply advances sendSeq by one.
                    enqueueControl(outputQueue, session, (byte) 18, buffer, 0);
                } catch (Throwable e) {
                    if (DebugFlags.verbose)
                        ErrorLogger.logError(TAG, StringDecoder.decode("", "") + session.id
                                + StringDecoder.decode("", "") + key, e);
                    // Any failure tears the connection down through SelectorLoop and returns the
                    // buffer.
                    SelectorLoop.disconnect(session.connection, outputQueue);
                    BufferPool.recycle(buffer);
                }
            }
            else
            {
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", "") + session.id);
                // An existing connection is already usable, so the type-18 reply goes out at once
                // without waiting for a connect.
                session.tcpState = Session.State.STATE_SYN_RECEIVED;
                enqueueControl(outputQueue, session, (byte) 18, buffer, 0);
            }
        }
        else
        {
            // Non-SYN packets for an unknown key get a header-only reply and no session is
            // created.
            if (event.isAck())
            {
                ErrorLogger.log(TAG, key + StringDecoder.decode("", "") + event.flags
                        + StringDecoder.decode("", "") + event.seq
                        + StringDecoder.decode("", "") + event.ack);
                // Answers a stray ACK with type 4 using the packet's ack as its sequence number.
                request.writeHeader(buffer, (byte) 4, event.ack, 0L, 0);
            }
            else if (!event.isRst())
            {
                ErrorLogger.log(TAG, key + StringDecoder.decode("", "") + event.flags
                        + StringDecoder.decode("", "") + event.seq
                        + StringDecoder.decode("", "") + event.ack);
                // Answers anything else with type 20 acknowledging event.seq + 1; seq 500 gives
                // ack 501.
                request.writeHeader(buffer, (byte) 20, 0L, event.seq + 1L, 0);
            }
            else
            {
                // A reset for an unknown session needs no answer.
                BufferPool.recycle(buffer);
                return;
            }
            outputQueue.offer(buffer);
        }
    }

    /**
     * Called when the client side of a session was closed.
     *
     * @param session       the session owning the listener
     * @param closedSession the closed session
     */
    public final void onClientClosed(Session session, Session closedSession)
    {
        Log.e(TAG, StringDecoder.decode("", "") + session.id + StringDecoder.decode("", ""));
        // Type 2 bypasses the remoteState filter in sendStateChange, so the peer is told whenever
        // the connection is still usable.
        sendStateChange(closedSession, this, (byte) 2);
    }

    /**
     * Handles a packet carrying data or an acknowledgement.
     *
     * @param session the session
     * @param event   the packet header
     * @param payload the payload
     * @param output  the output buffer
     */
    public final void handleData(Session session, Request.Event event, ByteBuffer payload, ByteBuffer output)
    {
        // Bytes between position and limit are the data; zero means a pure acknowledgement.
        int length = payload.limit() - payload.position();
        Session.State tcpState = session.tcpState;
        // The first ACK after the SYN reply completes the handshake and falls through so any data
        // it carries is still sent.
        if (tcpState == Session.State.STATE_SYN_RECEIVED)
        {
            session.tcpState = Session.State.STATE_ESTABLISHED;
            if (DebugFlags.verbose)
                ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                        + StringDecoder.decode("", ""));
            session.established = true;
        }
        else
        {
            // An ACK in ACTIVE ends the session and frees the buffer.
            if (tcpState == Session.State.STATE_ACTIVE)
            {
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", ""));
                releaseBuffer(session, output);
                return;
            }
            // An ACK in FIN_WAIT moves the session to IDLE and sends nothing onward.
            if (tcpState == Session.State.STATE_FIN_WAIT)
            {
                session.tcpState = Session.State.STATE_IDLE;
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", ""));
                BufferPool.recycle(output);
                return;
            }
        }

        if (length == 0)
        {
            if (DebugFlags.verbose)
                ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                        + StringDecoder.decode("", ""));
            BufferPool.recycle(output);
            return;
        }

        if (DebugFlags.verbose)
            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                    + StringDecoder.decode("", "") + length
                    + StringDecoder.decode("", "") + event.seq);

        // The offset is the device sequence just past this data: seq 1000 with 200 bytes gives
        // 1200.
        sendData(session, event.seq + length, payload);

        if (!session.direct)
        {
            Connection connection = session.connection;
            // The close listener is installed once per connection, by the first session that sends
            // data on it, and it resets whichever session closes.
            if (connection.closeListener == null)
            {
                connection.setOnClientCloseListener(closedSession -> onClientClosed(session, closedSession));
            }
        }

        if (session.connection.closed)
            postEvent(session, SelectionKey.OP_WRITE);
        else postEvent(session, SelectionKey.OP_READ | SelectionKey.OP_WRITE);

        // Recorded only after data was forwarded; the early returns above leave ackSeq unchanged.
        session.ackSeq = event.ack;
        BufferPool.recycle(output);
    }

    /**
     * Handles a SYN packet for a known session.
     *
     * @param session the session
     * @param event   the packet header
     * @param output  the output buffer
     */
    public final void handleSyn(Session session, Request.Event event, ByteBuffer output)
    {
        // A repeated SYN while the connection is still connecting only refreshes recvSeq and waits
        // for the connect to finish.
        if (session.tcpState == Session.State.STATE_CONNECTING)
        {
            if (DebugFlags.verbose)
                ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                        + StringDecoder.decode("", ""));
            session.recvSeq = event.seq + 1L;
            BufferPool.recycle(output);
            return;
        }

        if (DebugFlags.verbose)
            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                    + StringDecoder.decode("", ""));
        // A SYN in any other state gets a type-4 reply and the session is closed.
        sendAndClose(outputQueue, session, output);
    }

    /**
     * Handles a FIN packet for a known session.
     *
     * @param session the session
     * @param event   the packet header
     * @param output  the output buffer
     */
    public final void handleFin(Session session, Request.Event event, ByteBuffer output)
    {
        // The FIN counts as one sequence number, so seq 700 makes recvSeq 701 for the
        // acknowledging reply.
        session.recvSeq = event.seq + 1L;
        session.ackSeq = event.ack;
        Session.State tcpState = session.tcpState;
        // Enters this block unless the session is IDLE or is in FIN_WAIT and this FIN also carries
        // an ACK.
        if (tcpState != Session.State.STATE_IDLE
                && (tcpState != Session.State.STATE_FIN_WAIT || !event.isAck()))
        {
            if (session.established)
            {
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", ""));
                // An established session acknowledges with type 16 and tells the tunnel peer with
                // state type 1.
                session.tcpState = Session.State.STATE_CLOSING;
                enqueueControl(outputQueue, session, (byte) 16, output, 0);
                sendStateChange(session, this, (byte) 1);
            }
            else if (session.tcpState != Session.State.STATE_ACTIVE)
            {
                if (DebugFlags.verbose)
                    ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                            + StringDecoder.decode("", ""));
                // A session that never completed the handshake replies with type 17 and moves to
                // ACTIVE, so the following ACK ends it in handleData.
                session.tcpState = Session.State.STATE_ACTIVE;
                enqueueControl(outputQueue, session, (byte) 17, output, 0);
            }
            else
            {
                BufferPool.recycle(output);
            }
            return;
        }

        if (DebugFlags.verbose)
            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                    + StringDecoder.decode("", ""));
        // Final path: acknowledge, mark finReceived, report state type 3, then end the session.
        enqueueControl(outputQueue, session, (byte) 16, output, 0);
        session.finReceived = true;
        sendStateChange(session, this, (byte) 3);
        if (session.direct)
            session.release();
        else ConnectionManager.getInstance().removeSession(session);
    }

    /**
     * Posts an event for a session and wakes up the selector.
     *
     * @param session the session
     * @param ops     the interest ops
     */
    public void postEvent(Session session, int ops)
    {
        // Events come from a pool and carry the session and interest ops for the selector thread.
        ChannelRequest event = ChannelRequest.Handler.obtain();
        event.session = session;
        event.ops = ops;
        eventQueue.offer(event);
        // wakeup makes a blocked select return so the queued change is applied without waiting for
        // other traffic.
        getSelector().wakeup();
    }

    @Override
    public void run()
    {
        Log.i(TAG, StringDecoder.decode("", ""));
        while (true)
        {
            // The worker stops only once running is false and no requests remain; take still
            // blocks when the queue is empty.
            if (!running && inputQueue.size() <= 0)
            {
                return;
            }
            try {
                Request request = (Request) inputQueue.take();
                ByteBuffer payload = request.payload;
                // The payload is detached from the request and recycled at the end of the
                // iteration.
                request.payload = null;
                Request.Event event = request.tcpHeader;

                // session key from address, ports and flags
                StringBuilder builder = new StringBuilder(request.destinationAddress.getHostAddress())
                        .append(StringDecoder.decode("", ""))
                        .append(request.isTcp() ? request.tcpHeader.remotePort : request.udpHeader.remotePort)
                        .append(StringDecoder.decode("", ""))
                        .append(request.isTcp() ? request.tcpHeader.port : request.udpHeader.port);
                // Key ends with tcp ^ 1 and a direct flag: TCP through the tunnel ends in 01,
                // direct UDP in 10.
                int tcp = request.isTcp() ? 1 : 0;
                boolean newConnection = true;
                boolean handled = false;
                String key = builder.append(tcp ^ 1).append(!request.isDirect() ? 1 : 0).toString();
                Session session = Session.findSession(key);

                // Tunnelled UDP has no handshake, so the first datagram creates the session and is
                // sent at once.
                if (!request.isDirect() && request.isUdp())
                {
                    if (session == null)
                    {
                        if (DebugFlags.detailed)
                            ErrorLogger.log(TAG, key + StringDecoder.decode("", ""));
                        Connection connection = ConnectionManager.getInstance()
                                .findConnection(NodeSelector.getInstance().getAddressString());
                        if (connection == null)
                        {
                            // No connection to the selected node exists yet, so one is created,
                            // passed to protect and connected.
                            connection = new Connection(NodeSelector.getInstance().getAddressString(), !request.isDirect());
                            service.protect(connection.channel.socket());
                            connection.connect(NodeSelector.getInstance().getSocketAddress());
                            if (DebugFlags.detailed)
                                ErrorLogger.log(TAG, key + StringDecoder.decode("", ""));
                        }
                        else {
                            newConnection = false;
                        }

                        session = new Session(key, connection, request, request.isDirect());
                        session.port = request.udpHeader.remotePort;
                        session.address = request.destinationAddress;
                        session.serverKey = request.isDirect() ? key : NodeSelector.getInstance().getAddressString();
                        session.outputQueue = outputQueue;
                        Session.addSession(key, session);
                        request.prepare();

                        // On a new connection the data is queued before OP_CONNECT is posted, and
                        // the connection is registered for later sessions.
                        if (newConnection)
                        {
                            sendData(session, Connection.NO_ACK, payload);
                            if (DebugFlags.detailed)
                                ErrorLogger.log(TAG, key + StringDecoder.decode("", ""));
                            postEvent(session, SelectionKey.OP_CONNECT);
                            ConnectionManager.getInstance().putConnection(session.serverKey, session.connection);
                        }
                        // handled is false when an existing connection was reused, so the shared
                        // path below sends the data and posts read and write interest.
                        handled = newConnection;
                    }
                    if (!handled)
                    {
                        sendData(session, Connection.NO_ACK, payload);
                        if (DebugFlags.detailed)
                            ErrorLogger.log(TAG, key + StringDecoder.decode("", ""));
                        postEvent(session, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                    }
                }
                else
                {
                    // TCP requests and direct requests use the flag dispatch below with a fresh
                    // pooled buffer for the reply.
                    ByteBuffer buffer = BufferPool.obtain();
                    if (session == null)
                    {
                        openSession(key, request.isDirect()
                                ? new InetSocketAddress(request.destinationAddress, event.remotePort)
                                : NodeSelector.getInstance().getSocketAddress(), request, event, buffer);
                    }
                    else if (event.isSyn())
                    {
                        handleSyn(session, event, buffer);
                    }
                    else if (event.isRst())
                    {
                        if (DebugFlags.verbose)
                            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                                    + StringDecoder.decode("", ""));
                        releaseBuffer(session, buffer);
                    }
                    else if (event.isFin())
                    {
                        handleFin(session, event, buffer);
                    }
                    else if (event.isAck())
                    {
                        handleData(session, event, payload, buffer);
                    }
                }
                BufferPool.recycle(payload);
            } catch (Throwable e) {
                // Every Throwable is caught per request so one bad packet does not end the worker
                // loop.
                e.printStackTrace();
            }
        }
    }

}
