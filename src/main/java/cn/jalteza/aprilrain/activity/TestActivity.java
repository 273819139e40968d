/*
 * Runs one API test request when the screen opens and only closes the progress dialog when it
 * returns. initApiTest fills a TestParmBean with a province id and empty city and area ids, starts
 * APITestTask on the shared executor and shows the dialog. apiTestPostExecute ignores the result.
 */
package cn.jalteza.aprilrain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.TestParmBean;
import cn.jalteza.aprilrain.task.APITestTask;
import cn.jalteza.aprilrain.task.AsyncPostExecute;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        initApiTest();
    }

    private AsyncPostExecute<String> apiTestPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean b, String str) {

            // Progress is dismissed on every outcome, including a failed or empty response.
            dismissProgress();

        }
    };

    private void initApiTest() {
        TestParmBean testParmBean = new TestParmBean();
        testParmBean.setProvinceId("54");
        // City and area are left empty, so only the province id carries a value.
        testParmBean.setCityId("");
        testParmBean.setAreaId("");

        APITestTask apiTestTask = new APITestTask(apiTestPostExecute, testParmBean);
        apiTestTask.executeOnExecutor(MyApp.getExecutorService());
        showProgress("加载中...");
    }

}
