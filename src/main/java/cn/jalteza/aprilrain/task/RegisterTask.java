/*
 * Submits a user's mobile number, password and verification code together with a fixed ak as a
 * JSON POST on a worker thread. The response string goes to the AsyncPostExecute callback on the
 * UI thread. Before that, onPreExecute gives the caller a chance to, for example, disable input.
 */
package cn.jalteza.aprilrain.task;

import android.os.AsyncTask;

import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.bean.RegisterBean;
import cn.jalteza.aprilrain.utils.HttpUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class RegisterTask extends AsyncTask<String, String, String> {
    private static final String TAG = "RegisterTask";
    /**
     * If this is null, nothing is sent and the callback receives an empty string.
     */
    private RegisterBean mRegisterBean;
    private AsyncPostExecute<String> postExecute;

    public RegisterTask(AsyncPostExecute<String> postExecute, RegisterBean mRegisterBean) {
        this.mRegisterBean = mRegisterBean;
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
            // The flag means only that a non-null string came back. The caller must parse the
            // string to learn the actual outcome.
            postExecute.onPostExecute(s != null, s);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        if(mRegisterBean != null){
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("ak", "YOUR_AK");
            // The bean's getUser, getPwd and getCode values are sent under the keys userMobile,
            // password and verifyCode.
            dataMap.put("userMobile", mRegisterBean.getUser());
            dataMap.put("password", mRegisterBean.getPwd());
            dataMap.put("verifyCode", mRegisterBean.getCode());
            ObjectMapper mapper = new ObjectMapper();

            try {
                // The request goes to the endpoint held in Constans.BASE_LOGIN_API.
                response = HttpUtil.doJsonPost(Constans.BASE_LOGIN_API, mapper.writeValueAsString(dataMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
