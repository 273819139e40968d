/*
 * Carries one message's fields in a flat, mutable form mirroring NewsBean.ColumnsBean, so a caller
 * can fill it field by field and hand it on. Every field, id included, is a String. Only
 * create_time, start_time, end_time, user_zhcn_name and send_user_zhcn_name have getters; the
 * other fields can be set but not read back through this class.
 */
package cn.jalteza.aprilrain.bean;

public class NewsItemBean {
    /**
     * Unlike the int id of NewsBean.ColumnsBean, this id is text, so a source int must be turned
     * into a string before setId.
     */
    private String id;
    private String create_time;
    private String user_name;
    private String end_time;
    private String ak;
    private String machine_code;
    private String start_time;
    private String user_type;
    private String user_mobile;
    private String user_zhcn_name;
    private String devide_name;
    private String send_or_receive;
    /**
     * flag_new and send_or_receive are stored as given; nothing here checks or limits their
     * values.
     */
    private String flag_new;
    private String send_user_zhcn_name;

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_zhcn_name() {
        return user_zhcn_name;
    }

    public void setUser_zhcn_name(String user_zhcn_name) {
        this.user_zhcn_name = user_zhcn_name;
    }

    public void setDevide_name(String devide_name) {
        this.devide_name = devide_name;
    }

    public void setSend_or_receive(String send_or_receive) {
        this.send_or_receive = send_or_receive;
    }

    public void setFlag_new(String flag_new) {
        this.flag_new = flag_new;
    }

    public String getSend_user_zhcn_name() {
        return send_user_zhcn_name;
    }

    public void setSend_user_zhcn_name(String send_user_zhcn_name) {
        this.send_user_zhcn_name = send_user_zhcn_name;
    }
}
