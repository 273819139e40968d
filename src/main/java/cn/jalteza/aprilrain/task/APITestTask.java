/*
 * Sends a region test request as a JSON POST on a background thread and hands the reply to an
 * AsyncPostExecute callback. AsyncTask calls onPreExecute on the UI thread, then doInBackground on
 * a worker thread, then onPostExecute on the UI thread with the string doInBackground returned.
 * The bean and the callback are set once in the constructor and only read after that.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.TestParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class APITestTask extends AsyncTask<String, String, String> {
    private static final String TAG = "APITestTask";
    /**
     * Supplies provinceId, cityId and areaId. If it is null, no request is sent and the result is
     * an empty string.
     */
    private TestParmBean mTestParmBean;
    private AsyncPostExecute<String> postExecute;

    public APITestTask(AsyncPostExecute<String> postExecute, TestParmBean mTestParmBean) {
        this.mTestParmBean = mTestParmBean;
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
            // The flag is true for any non-null string, including the empty string left when the
            // bean was null or serialisation failed. It is false only when HttpUtil.doJsonPost
            // itself returned null.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        // Starts as an empty string so that every path that skips or fails the POST still returns
        // a non-null value.
        String response = "";
        if(mTestParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("provinceId", mTestParmBean.getProvinceId());
            dataMap.put("cityId", mTestParmBean.getCityId());
            dataMap.put("areaId", mTestParmBean.getAreaId());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // The map becomes one JSON object. Keys come out in HashMap iteration order, not
                // in insertion order.
                response = HttpUtil.doJsonPost(Constans.TEST_AREA_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
