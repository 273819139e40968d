/*
 * Holds one title string behind a getter.
 */
package cn.jalteza.aprilrain.bean;

public class ChoessSiteBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
