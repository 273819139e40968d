/*
 * Shapes the login answer for JSON reading: returnData becomes the nested profile object, and each
 * field name must match its key in the answer. Only getters exist, so the values come in through
 * deserialization rather than setters.
 */
package cn.jalteza.aprilrain.bean;

/**
 * The login answer: returnData is the user's profile.
 */
public class LoginBean {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    /**
     * Declared static so Gson can create it without an enclosing LoginBean instance.
     */
    public static class ReturnDataBean {
        private String userTypeDic;
        private String cardStatusDic;
        private String areaId;
        private String userIconUrl;
        private String userMobile;
        private String userSexDic;
        private String userName;
        private String userId;
        /**
         * The token arrives with the profile as a plain string, and this bean does not check or
         * change it.
         */
        private String token;
        private String siteId;

        public String getUserTypeDic() {
            return userTypeDic;
        }

        public String getCardStatusDic() {
            return cardStatusDic;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getUserIconUrl() {
            return userIconUrl;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserSexDic() {
            return userSexDic;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getSiteId() {
            return siteId;
        }
    }
}
