/*
 * Gathers a message-list query's parameters as strings set by the caller; ak can be set but has no
 * getter, and no value is checked.
 */
package cn.jalteza.aprilrain.bean;

public class NewsParmBean {
    private String userMobile;
    private String ak;
    private String sendOrReceive;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSendOrReceive() {
        return sendOrReceive;
    }

    public void setSendOrReceive(String sendOrReceive) {
        this.sendOrReceive = sendOrReceive;
    }
}
