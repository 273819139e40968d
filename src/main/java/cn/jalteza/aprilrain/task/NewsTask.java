/*
 * Loads the user's news by posting the mobile number, the sendOrReceive selector and a fixed ak as
 * JSON on a worker thread. The reply string reaches the AsyncPostExecute callback on the UI
 * thread. The callback's flag is set from whether the reply is non-null, not from what it
 * contains.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.NewsParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class NewsTask extends AsyncTask<String, String, String> {
    private static final String TAG = "NewsTask";
    /**
     * If this is null, doInBackground returns an empty string without any network call.
     */
    private NewsParmBean mNewsParmBean;
    private AsyncPostExecute<String> postExecute;

    public NewsTask(AsyncPostExecute<String> postExecute, NewsParmBean mNewsParmBean) {
        this.mNewsParmBean = mNewsParmBean;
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
            // An empty string, from a null bean or a JSON error, still gives true. Only a null
            // from HttpUtil.doJsonPost gives false.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mNewsParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("userMobile", mNewsParmBean.getUserMobile());
            // The bean's value is copied unchanged, and this task does no mapping between send and
            // receive.
            dataMap.put("sendOrReceive", mNewsParmBean.getSendOrReceive());
            dataMap.put("ak", "YOUR_AK");

            ObjectMapper mapper = new ObjectMapper();

            try {
                // Only JsonProcessingException is caught here. It is printed, and the empty
                // response is kept.
                response = HttpUtil.doJsonPost(Constans.BASE_NEWS_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
