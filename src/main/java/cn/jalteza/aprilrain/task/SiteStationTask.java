/*
 * Looks up site or station details by posting area, site, device and detailName filters with the
 * user's mobile number and a fixed ak as JSON from a worker thread. The response string goes to
 * the AsyncPostExecute callback on the UI thread. If the bean is null, no request is made.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.SiteStationParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class SiteStationTask extends AsyncTask<String, String, String> {
    private static final String TAG = "SiteStationTask";
    /**
     * Read only in doInBackground. If it is null, the callback gets an empty string and a true
     * flag.
     */
    private SiteStationParmBean mSiteStationParmBean;
    private AsyncPostExecute<String> postExecute;

    public SiteStationTask(AsyncPostExecute<String> postExecute, SiteStationParmBean mSiteStationParmBean) {
        this.mSiteStationParmBean = mSiteStationParmBean;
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
            // The flag reports only that a non-null string came back, never whether any site
            // matched.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mSiteStationParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("ak", "YOUR_AK");
            dataMap.put("userMobile", mSiteStationParmBean.getUserMobile());
            dataMap.put("areaId", mSiteStationParmBean.getAreaId());
            dataMap.put("areaSiteId", mSiteStationParmBean.getAreaSiteId());
            dataMap.put("siteId", mSiteStationParmBean.getSiteId());
            dataMap.put("devideId", mSiteStationParmBean.getDevideId());
            // A null detailName is sent as a JSON null rather than left out.
            dataMap.put("detailName", mSiteStationParmBean.getDetailName());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // If serialisation throws, the trace is printed and the initial empty string is
                // returned.
                response = HttpUtil.doJsonPost(Constans.BASE_SITE_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
