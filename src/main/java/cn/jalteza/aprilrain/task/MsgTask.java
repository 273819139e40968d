/*
 * Fetches messages for the user by posting the fixed ak and the mobile number stored through
 * SpUtil as JSON on a worker thread. The response string then goes to the AsyncPostExecute
 * callback on the UI thread. Unlike the other tasks, no bean is passed in, so the request is
 * always attempted.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.utils.HttpUtil;
import cn.jalteza.aprilrain.utils.SpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class MsgTask extends AsyncTask<String, String, String> {
    private static final String TAG = "MsgTask";
    /**
     * May be null. Both callbacks check it before calling.
     */
    private AsyncPostExecute<String> postExecute;

    public MsgTask(AsyncPostExecute<String> postExecute) {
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
            // The flag is false only when HttpUtil.doJsonPost returned null.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ak", "YOUR_AK");
        // This is read at the moment the worker runs, not when the task is built, so it picks up
        // any value saved just before execute.
        dataMap.put("userMobile", SpUtil.getInstance().getString("userMobile"));
        ObjectMapper mapper = new ObjectMapper();

        try {
            response = HttpUtil.doJsonPost(Constans.BASE_MSG_API, mapper.writeValueAsString(dataMap));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return response;
    }
}
