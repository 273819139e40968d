package cn.jalteza.aprilrain.bean;

/**
 * The ids of the files to delete, joined by commas.
 */
public class DeletedBean {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
