/*
 * Builds an export request from ten bean fields, posts it as JSON to the export endpoint on a
 * worker thread, and passes the raw response string to the AsyncPostExecute callback on the UI
 * thread. onPreExecute lets the caller react before the request starts, for example by showing
 * progress.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.ExportParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class ExportTask extends AsyncTask<String, String, String> {
    private static final String TAG = "ExportTask";
    /**
     * Read only inside doInBackground. A null bean skips the request, so the callback receives an
     * empty string with the flag true.
     */
    private ExportParmBean mExportParmBean;
    private AsyncPostExecute<String> postExecute;

    public ExportTask(AsyncPostExecute<String> postExecute, ExportParmBean mExportParmBean) {
        this.mExportParmBean = mExportParmBean;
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
            // Success here means only a non-null string. An empty string from a skipped or failed
            // request counts as true.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mExportParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            // Null getter values are kept as JSON nulls and are not dropped, because a default
            // ObjectMapper writes null map values.
            dataMap.put("userName", mExportParmBean.getUserName());
            dataMap.put("userMobile", mExportParmBean.getUserMobile());
            dataMap.put("areaId", mExportParmBean.getAreaId());
            dataMap.put("areaSiteId", mExportParmBean.getAreaSiteId());
            dataMap.put("siteId", mExportParmBean.getSiteId());
            dataMap.put("derivedItem", mExportParmBean.getDerivedItem());
            dataMap.put("startTime", mExportParmBean.getStartTime());
            dataMap.put("endTime", mExportParmBean.getEndTime());
            dataMap.put("devideId", mExportParmBean.getDevideId());
            dataMap.put("ak", mExportParmBean.getAk());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // If serialisation throws, the trace is printed, no request is sent, and the empty
                // initial response is returned.
                response = HttpUtil.doJsonPost(Constans.BASE_EXPORT_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
