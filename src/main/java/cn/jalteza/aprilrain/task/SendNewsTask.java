/*
 * Posts a send-news query made of the user, area, site and time-range fields from a
 * sendNewsParmBean plus a fixed ak as JSON on a worker thread. The response string goes to the
 * AsyncPostExecute callback on the UI thread. The task posts at most one request, and posts none
 * when the bean is null or JSON serialisation fails.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.sendNewsParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class SendNewsTask extends AsyncTask<String, String, String> {
    private static final String TAG = "SendNewsTask";
    /**
     * The field is named after its lower-case bean type. A null value leads to an empty-string
     * result.
     */
    private sendNewsParmBean msendNewsParmBean;
    private AsyncPostExecute<String> postExecute;

    public SendNewsTask(AsyncPostExecute<String> postExecute, sendNewsParmBean msendNewsParmBean) {
        this.msendNewsParmBean = msendNewsParmBean;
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
            // Non-null means success here, so an empty string from a skipped request is reported
            // as true.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(msendNewsParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            // Unlike the other keys, ak is a fixed literal.
            dataMap.put("ak", "YOUR_AK");
            dataMap.put("userMobile", msendNewsParmBean.getUserMobile());
            dataMap.put("areaId", msendNewsParmBean.getAreaId());
            dataMap.put("areaSiteId", msendNewsParmBean.getAreaSiteId());
            dataMap.put("siteId", msendNewsParmBean.getSiteId());
            // The start and end times are forwarded as given. This task does not check their order
            // or format.
            dataMap.put("startTime", msendNewsParmBean.getStartTime());
            dataMap.put("endTime", msendNewsParmBean.getEndTime());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // The body is a single JSON object with seven keys, written in HashMap iteration
                // order.
                response = HttpUtil.doJsonPost(Constans.BASE_SEND_NEWS_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
