package cn.jalteza.aprilrain.task;

/**
 * Callback for the tasks in this package. The tasks invoke both methods from AsyncTask's UI-thread
 * hooks.
 */
public interface AsyncPostExecute<T> {
    /**
     * AsyncTask预执行方法
     */
    void onPreExecute();

    /**
     * AsyncTask实现网络请求等耗时操作后执行该方法
     * @param resultFlag 请求结果标识
     * @param result 请求的数据
     */
    void onPostExecute(boolean resultFlag, T result);
}
