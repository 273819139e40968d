/*
 * Gathers a file-list query's parameters as strings set by the caller; ak can be set but has no
 * getter here.
 */
package cn.jalteza.aprilrain.bean;

public class MyFileParmBean {
    private String ak;
    private String userMobile;
    /**
     * Page number and size are text, so nothing here checks that they are numeric or positive.
     */
    private String pageNumber;
    private String pageSize;

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
