/*
 * Holds user, password and code as plain mutable strings; fields a caller does not set stay null,
 * and nothing here checks them.
 */
package cn.jalteza.aprilrain.bean;

/**
 * What LoginActivity hands RegisterTask for both login modes.
 */
public class RegisterBean {
    private String user;
    private String pwd;
    private String code;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
