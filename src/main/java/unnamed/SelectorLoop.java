/*
 * Runs one NIO selector thread that carries traffic between remote socket connections and local
 * sessions. run blocks on the selector, applies registration requests queued by other threads,
 * then dispatches each ready key to finishConnect, handleRead or handleWrite. Data and close
 * events bound for local sessions go to ConnectionWorker through outputQueue, while outgoing
 * packets wait in each Connection's write queue until its key turns writable. A multiplexed
 * connection carries many sessions as length-prefixed encoded frames keyed by channel id; any
 * other connection serves only its first session with raw bytes.
 */
package unnamed;

import android.util.Log;

import com.drarobex.main.LchaService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * selector线程，在发送或接受时遇到错误会立即发送消息通知主线程，通过队列
 */
public class SelectorLoop implements Runnable {
    public static final String TAG = "";
    /**
     * Per-thread scratch buffer handed out by getBuffer for decoded frames; each thread holds at
     * most one.
     */
    public static ThreadLocal bufferCache=new ThreadLocal();
    public LchaService service;
    /**
     * Destination for packets and control events handed to ConnectionWorker for local sessions;
     * the same queue is passed into every static helper here.
     */
    public final BlockingQueue outputQueue;
    /**
     * Registration requests from other threads, drained and merged at the top of each loop round
     * in run.
     */
    public final Queue pendingQueue;
    /**
     * Checked once per round, so setting it false stops the loop after the current round finishes.
     */
    public volatile boolean running = true;
    /**
     * Count of consecutive selects that returned no ready keys; reset whenever a round has work.
     */
    public int idleRounds = 0;
    /**
     * Once idleRounds exceeds this, the selector is rebuilt, so the default needs 51 empty rounds
     * in a row.
     */
    public int idleLimit = 50;

    public SelectorLoop(BlockingQueue outputQueue,  Queue pendingQueue, LchaService service) {
        this.outputQueue = outputQueue;
        this.pendingQueue = pendingQueue;
        this.service = service;
    }

    /**
     * Passes closed as true, so unlike the frame-error closes in handleRead it counts toward the
     * failure threshold in closeSession.
     */
    public static void disconnect(Connection connection,  BlockingQueue outputQueue) {
        closeSession(true, connection, outputQueue);
    }

    /**
     * Tears a connection down and tells its local sessions. On a multiplexed connection every TCP
     * session gets a fresh pool buffer via sendAndRelease; on a plain one only the first session
     * does, and UDP sessions get nothing. connection.close() runs last in both cases, after the
     * notifications are queued.
     */
    public static void closeSession(boolean closed, Connection connection, BlockingQueue outputQueue) {
        if (connection.multiplexed) {
            ErrorLogger.log(TAG,  StringDecoder.decode("", ""));
            // Short-circuit evaluation means the counter is incremented only when closed is true;
            // at 3 or more the host is handed to NodeSelector for checking. A successful connect
            // or any positive read resets it to zero.
            if (closed && AppGlobals.failureCounter.incrementAndGet() >= 3) {
                NodeSelector.getInstance().checkHost(connection.host);
            }
            connection.closed = closed;
            // A null or empty session list just skips notification; the connection is still closed
            // below.
            if (connection.sessions != null && connection.sessions.size() != 0) {
                for (int i = 0; i < connection.sessions.size(); i++) {
                    Session session = (Session) connection.sessions.get(i);
                    if (session.tcp) {
                        ConnectionWorker.sendAndRelease(outputQueue, session, BufferPool.obtain());
                    }
                }
            }
        } else if (connection.sessions != null && connection.sessions.size() > 0) {
            Session session = (Session) connection.sessions.get(0);
            if (session.tcp) {
                ConnectionWorker.sendAndRelease(outputQueue, session, BufferPool.obtain());
            }
        }
        connection.close();
    }

    /**
     * Queues one encoded control packet for a channel on the remote side and marks the socket for
     * writing. Nothing happens if the connection is closed, not yet connected, has no socket, or
     * has its output shut down.
     */
    public static void sendControlMessage(Connection connection, SelectionKey selectionKey, short channelId, byte command) {
        if (!connection.closed && connection.connected && connection.hasSocket()) {
            if (!connection.socket().isOutputShutdown()) {
                if (DebugFlags.logTcp || DebugFlags.logUdp) {
                    ErrorLogger.log(TAG, connection.host +  StringDecoder.decode("", "") + channelId +  StringDecoder.decode("", "") + command);
                }
                ControlPacket controlPacket = new ControlPacket();
                controlPacket.id = channelId;
                controlPacket.type = command;
                controlPacket.key = connection.getKey();
                ByteBuffer encoded;
                // If encoding fails, the message is dropped: nothing is queued and the session
                // state is left unchanged.
                try {
                    encoded = controlPacket.encode();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // NO_ACK tells handleWrite not to send an acknowledgement to a local session once
                // this packet is written.
                connection.enqueue(encoded, Connection.NO_ACK, null);
                // OP_WRITE makes the next select report the key writable so handleWrite flushes
                // the queue; the connection's stored key gets the same bit below if it is still
                // valid.
                selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_WRITE);
                Session session = connection.getSession(channelId);
                if (session != null) {
                    // The session's remote state records what was sent: command 3 means CLOSED, 1
                    // means FIN_SENT and 2 means RESET; other commands leave it alone.
                    if (command == 3) {
                        session.remoteState = Session.SessionState.CLOSED;
                    } else if (command == 1) {
                        session.remoteState = Session.SessionState.FIN_SENT;
                    } else if (command == 2) {
                        session.remoteState = Session.SessionState.RESET;
                    }
                }
                SelectionKey connectionKey = connection.selectionKey;
                if (connectionKey != null && connectionKey.isValid()) {
                    connectionKey.interestOps(connectionKey.interestOps() | SelectionKey.OP_WRITE);
                }
            }
        }
    }

    /**
     * Returns this thread's 67584-byte scratch buffer, allocating it on first use and clearing it
     * on later calls. The next call returns the same buffer, so a frame read from it must be
     * consumed first, as handleRead does within one loop iteration.
     */
    public final ByteBuffer getBuffer() {
        ByteBuffer buffer = (ByteBuffer)bufferCache.get();
        if (buffer == null) {
            buffer = ByteBuffer.allocate(67584);
            bufferCache.set(buffer);
       }else{
           buffer.clear();
        }
        return buffer;
    }

    /**
     * The selector lives in the service; rebuildSelector swaps it through setSelector so every
     * user of getSelector sees the replacement.
     */
    public Selector getSelector() {
        return service.getSelector();
    }

    public void setSelector(Selector selector) {
        service.setSelector(selector);
    }

    /**
     * Completes a pending non-blocking connect. On success every session on the connection moves
     * to SYN_RECEIVED, each TCP session gets control code 18 queued locally, and the key then
     * watches both reads and writes. If finishConnect returns false, nothing changes and the key
     * stays connectable; any exception disconnects the connection.
     */
    public void finishConnect(SelectionKey selectionKey, Iterator iterator) {
        Connection connection = (Connection) selectionKey.attachment();
        ErrorLogger.log( StringDecoder.decode("", ""), connection.host +  StringDecoder.decode("", ""));
        try {
            if (connection.finishConnect()) {
                if (connection.multiplexed) {
                    // A completed connect clears the consecutive failure count used in
                    // closeSession.
                    AppGlobals.failureCounter.set(0);
                }
                // The cast assumes the session list is a CopyOnWriteArrayList, whose iterator
                // walks a snapshot and is unaffected by concurrent removal.
                for(Session session:(CopyOnWriteArrayList<Session>) connection.sessions){
                    session.tcpState = Session.State.STATE_SYN_RECEIVED;
                    if (DebugFlags.logTcp && session.tcp) {
                        ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                                + StringDecoder.decode("", ""));
                    }
                    if (DebugFlags.logUdp && !session.tcp) {
                        ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                                + StringDecoder.decode("", ""));
                    }
                    if (session.tcp) {
                        ConnectionWorker.enqueueControl(outputQueue, session, (byte) 18, BufferPool.obtain(), 0);
                    }
                }
                connection.setLastActive(TimeUtil.now());
                connection.selectionKey.interestOps(
                        SelectionKey.OP_READ | SelectionKey.OP_WRITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            disconnect(connection, outputQueue);

        }
    }

    /**
     * Reads whatever the socket has and routes it. A multiplexed connection reads into its own
     * persistent buffer, so partial frames survive between calls. A plain connection reads
     * straight into a pool buffer that is handed to its single session. End of stream and read
     * errors close the connection or notify the session instead.
     */
    public void handleRead(SelectionKey selectionKey) {
        Connection connection = (Connection) selectionKey.attachment();
        if (connection.released) {
            return;
        }
        ByteBuffer buf=null;
            if (connection.multiplexed) {
                buf = connection.readBuffer();
            } else {
                 buf = BufferPool.obtain();
                // Leaves room in front of the payload for headers: 20 bytes for IPv4 or 40 for
                // IPv6, plus 20 for TCP or 8 for UDP. An IPv6 TCP session, for example, starts
                // reading at position 60.
                buf.position((((Session) connection.sessions.get(0)).request.ipv6 ? 20 * 2 : 20) + (((Session) connection.sessions.get(0)).tcp ? 20 : 8));
            }
            int read = 0;
            try {
                read = connection.channel.read(buf);
                connection.setLastActive(TimeUtil.now());
                if (DebugFlags.logTcp) {
                    ErrorLogger.log(TAG, StringDecoder.decode("", "") + read);
                }
                // Only a read that brought data resets the multiplexed failure count; a zero-byte
                // read does not.
                if (read > 0) {
                    if (connection.multiplexed) {
                        AppGlobals.failureCounter.set(0);
                    }
                }
            } catch (Throwable e) {
                // On a read failure the key is cancelled first so the selector stops reporting it;
                // a plain connection's buffer goes back to its session through sendAndRelease
                // rather than to the pool.
                selectionKey.cancel();
                e.printStackTrace();
                if (connection.multiplexed) {
                    disconnect(connection, outputQueue);
                } else {
                    Session session = (Session) connection.sessions.get(0);
                    ConnectionWorker.sendAndRelease(outputQueue, session, buf);
                }
                return;
            }
            // End of stream. On a plain connection, an ESTABLISHED session moves to FIN_WAIT and
            // queues code 1, and a CLOSING session moves to ACTIVE and queues code 17; in any
            // other state the buffer is recycled and nothing is sent. A multiplexed connection is
            // marked closed and disconnected.
            if (read == -1) {
                selectionKey.cancel();
                if (!connection.multiplexed) {
                    Session session = (Session) connection.sessions.get(0);
                    session.pending = false;
                    if (session.tcpState == Session.State.STATE_ESTABLISHED) {
                        if (DebugFlags.logTcp) {
                            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                                    + StringDecoder.decode("", ""));
                        }
                        session.tcpState = Session.State.STATE_FIN_WAIT;
                    } else if (session.tcpState == Session.State.STATE_CLOSING) {
                        if (DebugFlags.logTcp) {
                            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id
                                    + StringDecoder.decode("", ""));
                        }
                        session.tcpState = Session.State.STATE_ACTIVE;
                    } else {
                        BufferPool.recycle(buf);
                        return;
                    }
                    int code = session.tcpState == Session.State.STATE_ACTIVE ? 17 : 1;
                    ConnectionWorker.enqueueControl(outputQueue, session, (byte) code, buf, 0);
                } else {
                    if (DebugFlags.logTcp) {
                        ErrorLogger.log(TAG,
                                 StringDecoder.decode("", ""));
                    }
                    connection.closed = true;
                    disconnect(connection, outputQueue);
                }
            } else {
                if (connection.multiplexed) {
                    // Flip switches the persistent buffer from filling to parsing; the compact at
                    // the end switches it back.
                    buf.flip();
                    // each frame: 4-byte length followed by an encoded payload
                    while (buf.remaining() >= 4) {
                        // The mark sits before the length prefix, so an incomplete frame can be
                        // rewound and retried after the next read.
                        buf.mark();
                        int length = buf.getInt();
                        int remaining = buf.remaining();
                        // The checks run in this order: a length over 70000 closes the connection,
                        // a frame not yet fully received waits for more data, and a negative
                        // length closes it. A negative length never trips the second test because
                        // remaining is never below zero. These closes pass closed as false, so
                        // they do not add to the failure count.
                        if (length > 70000) {
                            buf.clear();
                            closeSession(false, connection, outputQueue);
                            return;
                        } else if (remaining < length) {
                            // Rewinding to the mark keeps the 4-byte prefix in the buffer, so the
                            // compact below moves it to the front ahead of the next read.
                            buf.reset();
                            break;
                        } else if (length < 0) {
                            ErrorLogger.log(TAG, StringDecoder.decode("", ""));
                            buf.reset();
                            closeSession(false, connection, outputQueue);
                            return;
                        }
                        // The limit is narrowed to the end of this frame so the decoder sees
                        // exactly length bytes, then restored to the saved value after decoding.
                        int capacity = buf.limit();
                        buf.limit(buf.position() + length);
                        ByteBuffer frame = getBuffer();
                        // The frame is decoded with the connection's key into the thread-local
                        // buffer, which is overwritten on the next iteration.
                        try {
                            Codec.getInstance().decode(buf, frame, connection.getKey());
                        } catch (Exception e) {
                            ErrorLogger.error(e);
                            buf.clear();
                            closeSession(false, connection, outputQueue);
                            break;
                        }
                        buf.limit(capacity);
                        // Each decoded frame starts with a 2-byte channel id and a 1-byte command,
                        // read from the frame's current position.
                        short channelId = frame.getShort();
                        byte cmd = frame.get();
                        Session session = connection.getSession(channelId);
                        // A frame for an unknown channel is dropped, except that command 2 is
                        // answered with command 2 back to the remote side.
                        if (session == null) {
                            if (cmd == 2) {
                                sendControlMessage(connection, selectionKey, channelId, (byte) 2);
                            }
                        } else if (cmd == 2) {
                            // Command 2 carries payload; the header room is the same as for a
                            // plain read, 20 or 40 for the IP header plus 20 or 8 for the
                            // transport header.
                            int headerLength = (session.request.ipv6 ? 40 : 20) + (session.tcp ? 20 : 8);
                            int frameLength = frame.remaining();
                            int frameLimit = frame.limit();
                            if ((DebugFlags.logTcp && session.tcp) || (DebugFlags.logUdp && !session.tcp)) {
                                ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + channelId + StringDecoder.decode("", "") + frameLength + StringDecoder.decode("", "") + (!session.tcp));
                            }
                            // Payloads over 1400 bytes are split into 1400-byte chunks, with the
                            // remainder last. For 3000 bytes, i runs 1400, 2800 and 4200: the
                            // first two passes give 1400 each, and at 4200, past 3000, the chunk
                            // is 3000 % 1400 = 200. For exactly 2800 the loop stops after two full
                            // chunks, since 4200 is not below 4200.
                            if (frameLength > 1400) {
                                for (int i = 1400; i < frameLength + 1400; i += 1400) {
                                    int chunkLength;
                                    if (i > frameLength) {
                                        chunkLength = frameLength % 1400;
                                    } else {
                                        chunkLength = 1400;
                                    }
                                    ByteBuffer buffer = BufferPool.obtain();
                                    buffer.position(headerLength);
                                    // The frame's limit is pulled in to the chunk end so put
                                    // copies only this chunk; the position is then advanced and
                                    // the full limit restored for the next pass.
                                    int position = frame.position() + chunkLength;
                                    frame.limit(position);
                                    buffer.put(frame);
                                    frame.position(position);
                                    frame.limit(frameLimit);
                                    // TCP payload is queued as control code 24 with its length;
                                    // UDP payload is queued raw.
                                    if (session.tcp) {
                                        ConnectionWorker.enqueueControl(outputQueue, session, (byte) 24, buffer, chunkLength);
                                    } else {
                                        ConnectionWorker.enqueueRaw(outputQueue, session, buffer, chunkLength);
                                    }
                                }
                            } else {
                                ByteBuffer buffer = BufferPool.obtain();
                                buffer.position(headerLength);
                                buffer.put(frame);
                                if (session.tcp) {
                                    ConnectionWorker.enqueueControl(outputQueue, session, (byte) 24, buffer, frameLength);
                                } else {
                                    ConnectionWorker.enqueueRaw(outputQueue, session, buffer, frameLength);
                                }
                            }

                            // A UDP session to port 53 is finished and removed after its first
                            // data frame, so each such session carries a single reply.
                            if (!session.tcp && session.port == 53) {
                                Session.finish(session);
                                session.connection.removeSession(session);
                            }
                        } else {
                            // Command 3 carries a status byte about the remote end of the channel;
                            // other commands for a known session are ignored.
                            if (cmd == 3) {
                                byte status = frame.get();
                                if ((DebugFlags.logTcp && session.tcp) || (DebugFlags.logUdp && !session.tcp)) {
                                    ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + channelId + StringDecoder.decode("", "") + (!session.tcp) + StringDecoder.decode("", "") + session.tcpState + StringDecoder.decode("", "") + status);
                                }
                                // Any status response clears pending.
                                session.pending = false;
                                // Status 1 applies only while no close has been recorded or after
                                // FIN_SENT. A TCP session records REMOTE_CLOSED and, if
                                // established, moves to FIN_WAIT and queues code 1 locally. A UDP
                                // session answers with command 3, which sendControlMessage records
                                // as CLOSED, and is then dropped.
                                if (status == 1 && (session.remoteState == null || session.remoteState == Session.SessionState.FIN_SENT)) {
                                    if (session.tcp) {
                                        session.remoteState = Session.SessionState.REMOTE_CLOSED;
                                        if (session.tcpState == Session.State.STATE_ESTABLISHED) {
                                            if (DebugFlags.logTcp) {
                                                ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id + StringDecoder.decode("", ""));
                                            }
                                            session.tcpState = Session.State.STATE_FIN_WAIT;
                                            ConnectionWorker.enqueueControl(outputQueue, session, (byte) 1, BufferPool.obtain(), 0);
                                        }
                                    } else {
                                        if (DebugFlags.logUdp) {
                                            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id + StringDecoder.decode("", ""));
                                        }
                                        sendControlMessage(connection, selectionKey, channelId, (byte) 3);
                                        session.closed = true;
                                        ConnectionManager.getInstance().removeSession(session);
                                    }
                                }

                                // Status 3 completes a close already under way: the session
                                // becomes CLOSED, a TCP session moves to ACTIVE with code 17
                                // queued, and a UDP session is removed. A TCP session is not
                                // removed from ConnectionManager here.
                                if (status == 3 && (session.remoteState == Session.SessionState.FIN_SENT || session.remoteState == Session.SessionState.REMOTE_CLOSED)) {
                                    session.remoteState = Session.SessionState.CLOSED;
                                    session.closed = true;
                                    if (session.tcp) {
                                        if (DebugFlags.logTcp) {
                                            ErrorLogger.log(TAG, session.key + StringDecoder.decode("", "") + session.id + StringDecoder.decode("", ""));
                                        }
                                        session.tcpState = Session.State.STATE_ACTIVE;
                                        ConnectionWorker.enqueueControl(outputQueue, session, (byte) 17, BufferPool.obtain(), 0);
                                    } else {
                                        session.closed = true;
                                        ConnectionManager.getInstance().removeSession(session);
                                    }
                                }

                                // Status 2 resets the session whatever its state: TCP sessions get
                                // code 4 queued, and every session is removed from
                                // ConnectionManager.
                                if (status == 2) {
                                    session.remoteState = Session.SessionState.RESET;
                                    session.closed = true;
                                    if (session.tcp) {
                                        ConnectionWorker.enqueueControl(outputQueue, session, (byte) 4, BufferPool.obtain(), 0);
                                    }
                                    session.closed = true;
                                    ConnectionManager.getInstance().removeSession(session);
                                }
                            }

                        }
                    }
                    // A fully consumed read buffer is handed back to the connection; otherwise
                    // compact moves any partial frame to the front and readies the buffer for the
                    // next read.
                    if (connection.multiplexed && buf.remaining() == 0) {
                        connection.recycleReadBuffer();
                    }else {
                        buf.compact();
                    }
                } else {
                    // A plain connection passes the whole read to its one session: TCP as code 24
                    // with the byte count, UDP raw.
                    Session first = (Session) connection.sessions.get(0);
                    if (first.tcp) {
                        ConnectionWorker.enqueueControl(outputQueue, first, (byte) 24, buf, read);
                    } else {
                        ConnectionWorker.enqueueRaw(outputQueue, first, buf, read);
                    }
                }
            }
    }

    /**
     * Replaces the selector with a fresh one, carrying over usable registrations with their
     * interest ops. Each valid old key is cancelled and re-registered only if it had interest ops,
     * its connection is not released and has a socket, the socket is connected or connecting and
     * not closed, and the channel is open. Per-key errors are only printed, so one bad key does
     * not stop the rest. With no current selector, or if a new one cannot be opened, nothing
     * changes.
     */
    public final void rebuildSelector() {
        ErrorLogger.log(TAG,  StringDecoder.decode("", ""));
        Selector selector = getSelector();
        if (selector == null) {
            return;
        }
        Selector newSelector;
        try {
            newSelector = Selector.open();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (SelectionKey selectionKey : selector.keys()) {
            Connection connection = (Connection) selectionKey.attachment();
            try {
                // Skipping channels already registered with the new selector avoids registering
                // one channel twice.
                if (selectionKey.isValid() && selectionKey.channel().keyFor(newSelector) == null) {
                    int interestOps = selectionKey.interestOps();
                    // The old key is cancelled before the checks, so a skipped connection keeps a
                    // cancelled key; run registers it again if a request for it arrives later.
                    selectionKey.cancel();
                    if (interestOps == 0 || connection.released || !connection.hasSocket()) {
                        continue;
                    } else if (connection.socket().isConnected() || connection.channel.isConnectionPending()) {
                        if (!connection.socket().isClosed()) {
                            if (connection.channel.isOpen()) {
                                // The connection's stored key is replaced so later interest
                                // changes target the new selector.
                                connection.selectionKey = connection.register(newSelector, interestOps, connection);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            selector.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // A non-blocking select runs on the new selector before it is published through the
            // service; failures here are only printed.
            newSelector.selectNow();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setSelector(newSelector);
        try {
            // A short pause after publishing; an interrupt during it is ignored.
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Flushes the connection's write queue in order. It returns true when nothing is left to do,
     * so run may drop OP_WRITE: the queue drained, the output was already shut down, or a write
     * failed and the connection was disconnected. It returns false when the socket accepted no
     * more bytes, leaving OP_WRITE set.
     */
    public boolean handleWrite(boolean z, SelectionKey selectionKey, Iterator iterator) {
        Session session;
        Connection connection = (Connection) selectionKey.attachment();
        Queue queue = connection.writeQueue();
        if (queue.isEmpty()) {
            return true;
        }
        // With output shut down, the connection is marked closed; a multiplexed one is
        // disconnected, while a plain one's first session gets code 17 if TCP or is released if
        // UDP.
        if (connection.socket().isOutputShutdown()) {
            if (DebugFlags.logTcp) {
                ErrorLogger.log(TAG,
                         StringDecoder.decode("", ""));
            }
            connection.closed = true;
            if (connection.multiplexed) {
                disconnect(connection, outputQueue);
            } else {
                session = (Session) connection.sessions.get(0);
                if (session != null) {
                    if (session.tcp) {
                        ConnectionWorker.enqueueControl(outputQueue, session, (byte) 17, BufferPool.obtain(), 0);
                    } else {
                        session.release();
                    }
                }
            }
            return true;
        }else {
            while (true) {
                Packet packet = (Packet) queue.peek();
                if (packet == null) {
                    if (DebugFlags.logTcp || DebugFlags.logUdp) {
                        ErrorLogger.log(TAG,  StringDecoder.decode("", ""));
                    }
                    return true;
                }

                int remaining = packet.buffer.remaining();

                int written;
                try {
                    // Each packet is written until its buffer is empty. A write of zero or fewer
                    // bytes returns false with the packet still at the head of the queue and its
                    // position advanced, so the next writable event resumes mid-packet.
                    while (packet.buffer.hasRemaining()) {
                        int count = connection.write(packet.buffer);
                        if (count <= 0) {
                            if (DebugFlags.logTcp) {
                                Log.i(TAG,  StringDecoder.decode("", ""));
                            }
                            written = remaining - packet.buffer.remaining();
                            if (DebugFlags.logTcp) {
                                ErrorLogger.log(TAG,  StringDecoder.decode("", "") + written);
                            }
                            return false;
                        }
                    }
                    // Only a fully written packet leaves the queue and has its buffer recycled.
                    queue.poll();

                    BufferPool.recycle(packet.buffer);
                    connection.setLastActive(TimeUtil.now());
                    if (DebugFlags.logTcp) {
                        session = packet.session;
                        ErrorLogger.debug(session != null ? session.key :  StringDecoder.decode("", "") + remaining);
                    }

                    // A packet carrying an ack sequence sets its session's recvSeq and queues code
                    // 16 to that session once its bytes are written; packets queued with NO_ACK,
                    // such as control messages, skip this.
                    long ack = packet.ackSequence;
                    if (ack != Connection.NO_ACK) {
                        packet.session.recvSeq = ack;
                        ConnectionWorker.enqueueControl(outputQueue, packet.session, (byte) 16, BufferPool.obtain(), 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    disconnect(connection, outputQueue);
                    return true;
                }
            }
        }
    }

    @Override
    public void run() {
        Log.d(TAG,  StringDecoder.decode("", ""));
        // Each round blocks in select, applies pending registrations, then either counts an idle
        // round or dispatches the ready keys. Any Throwable is printed and the loop goes on to the
        // next round.
        while (this.running) {
            try {

                int selected = 0;
                selected=getSelector().select();
                // 注册
                ChannelRequest request;
                // Requests are merged per connection by OR-ing their ops, so several requests for
                // one connection produce one registration change; each request is recycled once
                // read.
                Map registerData = new HashMap();
                while (true) {
                    request = (ChannelRequest) pendingQueue.poll();
                    if (request == null) {
                        break;
                    }
                    Integer interestOps = (Integer) registerData.get(request.session.connection);
                    if (interestOps == null) {
                        interestOps = Integer.valueOf(0);
                    }
                    registerData.put(request.session.connection, Integer.valueOf(interestOps.intValue() | request.ops));
                    ChannelRequest.Handler.recycle(request);
                }
                if (registerData.size() > 0) {
                    for (Connection next : (Set<Connection>) registerData.keySet()) {
                        Integer requestedOps = (Integer) registerData.get(next);
                        if (next != null) {
                            try {
                                if (!next.released) {
                                    SelectionKey key = next.selectionKey;
                                    // A connection with no key is registered afresh; a valid key
                                    // only gains the missing ops and never loses any; an invalid
                                    // key, such as one cancelled by rebuildSelector, is cancelled
                                    // again and replaced. Released connections are skipped.
                                    if (key == null) {
                                        next.selectionKey = next.register(getSelector(), requestedOps, next);
                                    } else if (key.isValid()) {
                                        int ops=key.interestOps();
                                        if ((ops & requestedOps) != requestedOps) {
                                            key.interestOps(ops | requestedOps);
                                        }
                                    } else {
                                        key.cancel();
                                        next.selectionKey = next.register(getSelector(), requestedOps, next);
                                    }
                                }
                            } catch (IOException e) {
                                // A failed registration disconnects the connection.
                                ErrorLogger.debug( StringDecoder.decode("", "") + requestedOps);
                                disconnect(next, outputQueue);
                                Log.d(TAG,  StringDecoder.decode("", ""), e);
                            }
                        }

                    }
                }

                // A select that returned with nothing ready counts as idle; after more than
                // idleLimit such rounds in a row, the selector is rebuilt and the count restarts.
                if (selected == 0) {
                    ++idleRounds;
                    getSelector().selectedKeys().clear();
                    if (idleRounds > idleLimit) {
                        rebuildSelector();
                        idleRounds = 0;
                    }
                } else {
                    idleRounds = 0;
                    Iterator iterator = getSelector().selectedKeys().iterator();
                    // Each key is removed from the selected set before handling so it is not
                    // processed twice; Thread.interrupted ends the pass early and clears the
                    // interrupt flag.
                    while (iterator.hasNext() && !Thread.interrupted()) {
                        SelectionKey selectionKey = (SelectionKey) iterator.next();
                        iterator.remove();
                        if (!selectionKey.isValid()) {
                            //无效
                        } else if (selectionKey.isConnectable()) {
                            finishConnect(selectionKey, iterator);
                        } else if (selectionKey.isReadable()) {
                            handleRead(selectionKey);
                        } else if (selectionKey.isWritable()) {
                            if (DebugFlags.logTcp) {
                                ErrorLogger.debug( StringDecoder.decode("", "") + ((Connection) selectionKey.attachment()).host);
                            }
                            // OP_WRITE is cleared only when handleWrite reports nothing pending
                            // and the key and channel are still usable, so a partly written queue
                            // keeps the key writable.
                            if (handleWrite(false, selectionKey, iterator) && selectionKey.isValid() && selectionKey.channel().isOpen()) {
                                selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);
                            }
                        }
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
