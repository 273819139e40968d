/*
 * One entry in the user's file list. Most fields have only setters; the id, the file name and the
 * checked flag can also be read. The checked flag is separate from the file's own data and marks
 * whether the entry is selected.
 */
package cn.jalteza.aprilrain.bean;

public class MyFileBean {
    private String id;
    private String derived_item;
    private String create_time;
    private String user_mobile;
    private String user_name;
    private String file_name;
    private String ak;
    private String machine_code;
    private String file_root;
    /**
     * Starts false unless it is set, so each new bean is unselected.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDerived_item(String derived_item) {
        this.derived_item = derived_item;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public void setFile_root(String file_root) {
        this.file_root = file_root;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
