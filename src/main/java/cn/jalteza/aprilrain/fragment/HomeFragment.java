/*
 * Hosts the home web page and the QR upload flow. After the view is created, initView picks a page
 * type and area value from stored login data, builds the page URL and loads it, and initWeb then
 * configures the same web view. Link taps either open StatisticsActivity for four URL patterns or
 * load inside this view. The scan button starts the ZXing capture screen with REQUEST_CODE_SCAN,
 * onActivityResult checks that the scanned text is JSON with a usable "d" value, and
 * postDataToService sends the raw text to the server, ending in a success dialog or an error
 * toast.
 */
package cn.jalteza.aprilrain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.activity.ExportActivity;
import cn.jalteza.aprilrain.activity.StatisticsActivity;
import cn.jalteza.aprilrain.base.BaseFragment;
import cn.jalteza.aprilrain.utils.SpUtil;
import cn.jalteza.aprilrain.view.CustomDialog;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private WebView webView;
    private ImageView ivMenuBack;
    private ImageView ivScan;
    private SlidingMenu slidingMenu;
    private WebSettings mWebSettings;
    /**
     * Request code checked in onActivityResult to recognise the result coming back from the
     * scanner screen.
     */
    private static final int REQUEST_CODE_SCAN = 563;
    /**
     * Area value passed into the home URL; set to "chrome" for area "0", or to the user mobile for
     * users who are not USER_TYPE_DIC_4.
     */
    private String areaId;
    /**
     * Page type for the home URL; stays "0" when a USER_TYPE_DIC_4 user's area has none of the
     * lengths 2, 4 or 6 and is not the single character "0".
     */
    String type = "0";
    private ProgressBar progressBar;
    private CustomDialog dialog;
    private ImageView ivBack;
    private ImageView ivExport;
    /**
     * Full home URL built in initView from type and areaId.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initWeb();
    }



    private void initView() {
        webView = (WebView) getView().findViewById(R.id.web_view);
        //上传数据
        ivScan = (ImageView) getView().findViewById(R.id.iv_scan);
        //回退到上一页
        ivBack = (ImageView) getView().findViewById(R.id.iv_back);
        //跳转到数据导出页面
        ivExport = (ImageView) getView().findViewById(R.id.iv_export);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);

        areaId = SpUtil.getInstance().getString("areaId");
        // USER_TYPE_DIC_4 users get a type from the length of their area code: area "0" gives type
        // "0" with area "chrome", and a six-character area gives type "6" with the area unchanged.
        // Any other user gets type "11" with their mobile as the area.
        if(SpUtil.getInstance().getString("userTypeDic").equals("USER_TYPE_DIC_4")){
            if(areaId.length()==1&&areaId.equals("0")){
                 type = "0";
                 areaId="chrome";
            }else if(areaId.length()==2){
                type = "2";
            }else if(areaId.length()==4){
                type = "4";
            }else if(areaId.length()==6){
                type = "6";
            }
        }else{
            type = "11";
            areaId=SpUtil.getInstance().getString("userMobile");
        }

        // Constans.getHomeUrl turns the type and area pair into the page address, for example type
        // "4" with a four-character area.
        url=Constans.getHomeUrl(type,areaId);
        webView.loadUrl(url);
        ivScan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivExport.setOnClickListener(this);
    }

    private void initWeb() {
        mWebSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page scripts; wide viewport with overview
        // mode fits the page to the screen width, and zoom is allowed.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://bj.sbtotal")) {
                    startActivity(new Intent(getActivity(), StatisticsActivity.class).putExtra("type", "1"));
                    progressBar.setVisibility(View.GONE);
                } else if (url.contains("http://bj.kjtotal")) {
                    startActivity(new Intent(getActivity(), StatisticsActivity.class).putExtra("type", "2"));
                    progressBar.setVisibility(View.GONE);
                } else if (url.contains("http://bj.bftotal")) {
                    startActivity(new Intent(getActivity(), StatisticsActivity.class).putExtra("type", "3"));
                    progressBar.setVisibility(View.GONE);
                } else if (url.contains("http://bj.wsctotal")) {
                    startActivity(new Intent(getActivity(), StatisticsActivity.class).putExtra("type", "4"));
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the bar on a load error so it does not stay on screen.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the current progress value until it reaches 100, then hides.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_scan:
                // Opens the scanner with its config passed under the key "zxingConfig"; the result
                // comes back to onActivityResult under REQUEST_CODE_SCAN.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                //不识别条形码
                config.setDecodeBarCode(false);
                //扫描框边角颜色
                config.setReactColor(R.color.colorAccent);
                //扫描框边框颜色
                config.setFrameLineColor(R.color.colorAccent);
                //扫描线颜色
                config.setScanLineColor(R.color.colorAccent);
                //全屏扫描
                config.setFullScreenScan(true);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.iv_back:
                // Goes back only when the web view has history; otherwise the tap does nothing.
                if (webView.canGoBack()) {
                    //返回上一页面
                    webView.goBack();
                }
                break;
            case R.id.iv_export:
                startActivity(new Intent(getActivity(),ExportActivity.class));
                break;
        }
    }

    /**
     * Handles only OK results from the scan request. The scanned text must parse as JSON whose "d"
     * value is neither empty nor the text "null". For example, {"d":"x"} is uploaded, while
     * {"d":null} is rejected because JSONObject.NULL prints as "null". Text without a "d" key
     * makes get throw JSONException, and the catch shows the same invalid-code toast. A null
     * intent is rejected as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码回传
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    //返回扫码结果
                    String result = data.getStringExtra("codedContent");

                    try {
                        JSONObject json = new JSONObject(result);
                        String d = json.get("d").toString();
                        if (!TextUtils.isEmpty(d)&&!"null".equals(d)) {
                            // The unparsed scan text, not the JSON object, is what gets uploaded.
                            postDataToService(result);
                        }else{
                            Toast.makeText(getActivity(), "当前二维码无效,请检查!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), "当前二维码无效,请检查!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "当前二维码无效,请检查!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void postDataToService(String result) {
        // Posts the scan text to Constans.BASE_ENCRYPT_API as jsonData, together with a fixed
        // apiKey and deviceType.
        OkGo.<String>post(Constans.BASE_ENCRYPT_API)
                .params("apiKey", "api_post_saveScanQRCodeInfo")
                .params("deviceType", "DIC_DEVICE_TYPE_5")
                .params("jsonData", result)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showProgress("上传中,请稍候...");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            int returnCode = json.getInt("returnCode");
                            if (returnCode == 1) {
                                //上传成功
                                showSuccessDialog();
                            } else {
                                Toast.makeText(getActivity(), "上传失败,请检查!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }
                });
    }

    /**
     * Builds a new dialog on each call and keeps it in the dialog field so the listener can
     * dismiss it; btn_ok is the only view the listener reacts to.
     */
    private void showSuccessDialog() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.btn_ok:
                        dialog.dismiss();
                        break;
                }
            }
        };
        dialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.success_dialog)
                .addViewOnclick(R.id.btn_ok, clickListener)
                .cancelTouchout(false)
                .build();
        dialog.show();
    }
}
