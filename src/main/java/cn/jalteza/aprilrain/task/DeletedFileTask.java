/*
 * Asks the server to delete the items whose ids the bean holds, posting them as JSON from an
 * AsyncTask worker thread. The AsyncPostExecute callback is told before the work starts and gets
 * the response string afterwards on the UI thread. A null callback is allowed, because every
 * callback call is guarded.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.DeletedBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class DeletedFileTask extends AsyncTask<String, String, String> {
    private static final String TAG = "DeletedFileTask";
    /**
     * If this is null, doInBackground posts nothing and returns an empty string.
     */
    private DeletedBean mDeletedBean;
    private AsyncPostExecute<String> postExecute;

    public DeletedFileTask(AsyncPostExecute<String> postExecute, DeletedBean mDeletedBean) {
        this.mDeletedBean = mDeletedBean;
        this.postExecute = postExecute;
    }


    @Override
    protected void onPreExecute() {
        if (postExecute != null) {
            postExecute.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (postExecute != null) {
            // An empty response still reports success here. Only a null returned by
            // HttpUtil.doJsonPost makes the flag false.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mDeletedBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            // The ids value goes through as-is, and Jackson serialises a collection or array value
            // as a JSON array.
            dataMap.put("ids", mDeletedBean.getIds());
            ObjectMapper mapper = new ObjectMapper();

            try {
                response = HttpUtil.doJsonPost(Constans.BASE_DELETED_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
