package cn.jalteza.aprilrain.activity;

/**
 * The backend's addresses. The server is the system property "aprilrain.server", by default
 * http://app.example; the access key sent with requests is the system property "aprilrain.ak".
 */
public class Constans {
    public static final String SERVER = System.getProperty("aprilrain.server", "http://app.example");
    public static final String AK = System.getProperty("aprilrain.ak", "");

    public static final String BASE_ENCRYPT_API = SERVER + "/api/v1/encrypt";
    public static final String BASE_IMG_CODE = SERVER + "/api/v1/captcha";
    public static final String BASE_LOGIN_API = SERVER + "/api/v1/login";
    public static final String BASE_SITE_API = SERVER + "/api/v1/site";
    public static final String BASE_RUNTIME_API = SERVER + "/api/v1/runtime";
    public static final String BASE_PLAY_REC_API = SERVER + "/api/v1/playrec";
    public static final String BASE_NO_SEND_API = SERVER + "/api/v1/nosend";
    public static final String BASE_SEND_NEWS_API = SERVER + "/api/v1/sendnews";
    public static final String BASE_NEWS_API = SERVER + "/api/v1/news";
    public static final String BASE_MSG_API = SERVER + "/api/v1/msg";
    public static final String BASE_EXPORT_API = SERVER + "/api/v1/export";
    public static final String BASE_MYFILE_API = SERVER + "/api/v1/myfile";
    public static final String BASE_DELETED_API = SERVER + "/api/v1/deletefile";
    public static final String TEST_AREA_API = SERVER + "/api/v1/area";

    /**
     * The dashboard page of an area: type "0" the whole country, "2", "4" and "6" a province,
     * city or county, "11" the stores of the user whose mobile is given as areaId.
     */
    public static String getHomeUrl(String type, String areaId) {
        return SERVER + "/home?type=" + type + "&areaId=" + areaId;
    }
}
