package unnamed;

/** 请求异常监听（HttpRequest.setOnHttpExceptionListener 接收，但不回调） */
public interface HttpExceptionListener {
}
