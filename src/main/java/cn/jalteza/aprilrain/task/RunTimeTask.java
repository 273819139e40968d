/*
 * Fetches run-time records by posting user, area, site, device, time-range and paging fields from
 * an EquipmentuseParmBean as JSON on a worker thread. The reply goes to the AsyncPostExecute
 * callback on the UI thread. Its body has the same ten keys as NoSendTask's and differs only in
 * the endpoint.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.EquipmentuseParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class RunTimeTask extends AsyncTask<String, String, String> {
    private static final String TAG = "RunTimeTask";
    /**
     * If this is null, doInBackground returns an empty string right away, with no network call.
     */
    private EquipmentuseParmBean mEquipmentuseParmBean;
    private AsyncPostExecute<String> postExecute;

    public RunTimeTask(AsyncPostExecute<String> postExecute, EquipmentuseParmBean mEquipmentuseParmBean) {
        this.mEquipmentuseParmBean = mEquipmentuseParmBean;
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
            // The callback sees true unless HttpUtil.doJsonPost returned null. An empty string
            // from a skipped request also counts as true.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mEquipmentuseParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("userMobile", mEquipmentuseParmBean.getUserMobile());
            dataMap.put("areaId", mEquipmentuseParmBean.getAreaId());
            // The ak value is a fixed literal and cannot be overridden through the bean.
            dataMap.put("ak", "YOUR_AK");
            dataMap.put("areaSiteId", mEquipmentuseParmBean.getAreaSiteId());
            dataMap.put("siteId", mEquipmentuseParmBean.getSiteId());
            dataMap.put("startTime", mEquipmentuseParmBean.getStartTime());
            dataMap.put("endTime", mEquipmentuseParmBean.getEndTime());
            dataMap.put("devideId", mEquipmentuseParmBean.getDevideId());
            // The page number and size are sent as the bean holds them. The server decides what
            // out-of-range values mean.
            dataMap.put("pageNumber", mEquipmentuseParmBean.getPageNumber());
            dataMap.put("pageSize", mEquipmentuseParmBean.getPageSize());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // A JsonProcessingException is printed and swallowed, and the empty response is
                // returned.
                response = HttpUtil.doJsonPost(Constans.BASE_RUNTIME_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
