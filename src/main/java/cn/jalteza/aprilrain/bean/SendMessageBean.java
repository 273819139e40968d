package cn.jalteza.aprilrain.bean;

/**
 * The answer to a request for an SMS code: result is false when the image code was wrong.
 */
public class SendMessageBean {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
