/*
 * Requests one page of the user's files by posting the mobile number, page number and page size as
 * JSON from an AsyncTask worker thread. The AsyncPostExecute callback is called before the request
 * and then with the response on the UI thread. A null bean or a serialisation failure produces an
 * empty string instead of a request.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.MyFileParmBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class MyFileTask extends AsyncTask<String, String, String> {
    private static final String TAG = "MyFileTask";
    /**
     * Provides the paging values, which are passed through without any range check, so any values
     * the bean holds are sent unchanged.
     */
    private MyFileParmBean mMyFileParmBean;
    private AsyncPostExecute<String> postExecute;

    public MyFileTask(AsyncPostExecute<String> postExecute, MyFileParmBean mMyFileParmBean) {
        this.mMyFileParmBean = mMyFileParmBean;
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
            // Because the response defaults to an empty string, the flag can be true even when no
            // request was made.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mMyFileParmBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            // The ak value is a fixed literal, not taken from the bean.
            dataMap.put("ak", "YOUR_AK");
            dataMap.put("userMobile", mMyFileParmBean.getUserMobile());
            dataMap.put("pageNumber", mMyFileParmBean.getPageNumber());
            dataMap.put("pageSize", mMyFileParmBean.getPageSize());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // The body is one JSON object with four keys, in HashMap order.
                response = HttpUtil.doJsonPost(Constans.BASE_MYFILE_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
