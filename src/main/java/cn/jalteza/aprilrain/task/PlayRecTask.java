/*
 * Requests playback records by posting eleven EquipmentuseParmBean-based fields as JSON from a
 * worker thread, then hands the response string to the AsyncPostExecute callback on the UI thread.
 * It builds the same body as NoSendTask and RunTimeTask plus a panel key, and posts to its own
 * endpoint.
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

public class PlayRecTask extends AsyncTask<String, String, String> {
    private static final String TAG = "PlayRecTask";
    /**
     * If this is null, the request is skipped and an empty string is returned.
     */
    private EquipmentuseParmBean mEquipmentuseParmBean;
    private AsyncPostExecute<String> postExecute;

    public PlayRecTask(AsyncPostExecute<String> postExecute, EquipmentuseParmBean mEquipmentuseParmBean) {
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
            // True for any non-null result, including the empty string from a skipped request.
            // False only for a null from HttpUtil.doJsonPost.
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
            dataMap.put("ak", "YOUR_AK");
            dataMap.put("areaSiteId", mEquipmentuseParmBean.getAreaSiteId());
            dataMap.put("siteId", mEquipmentuseParmBean.getSiteId());
            dataMap.put("startTime", mEquipmentuseParmBean.getStartTime());
            // This is the only extra key compared with the NoSendTask and RunTimeTask bodies. A
            // null getter value is written as a JSON null.
            dataMap.put("panel", mEquipmentuseParmBean.getPanel());
            dataMap.put("endTime", mEquipmentuseParmBean.getEndTime());
            dataMap.put("devideId", mEquipmentuseParmBean.getDevideId());
            // The paging values go through unvalidated, so zero or negative numbers reach the
            // server as-is.
            dataMap.put("pageNumber", mEquipmentuseParmBean.getPageNumber());
            dataMap.put("pageSize", mEquipmentuseParmBean.getPageSize());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // If serialisation fails, the stack trace is printed and the empty initial
                // response is returned unchanged.
                response = HttpUtil.doJsonPost(Constans.BASE_PLAY_REC_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
