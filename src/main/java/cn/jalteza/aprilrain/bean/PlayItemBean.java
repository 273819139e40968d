/*
 * Exposes one playback record's fields read-only; with no setter or constructor, each field stays
 * null unless set from outside this class's code.
 */
package cn.jalteza.aprilrain.bean;

/**
 * One playback record, as the playback API's columns give it.
 */
public class PlayItemBean {
    private String res_name;
    private String res_panel;
    private String detail_name;
    private String province;
    private String city;
    private String area;
    private String device_id;
    /**
     * Both times, playingTime and allTime are plain strings; no duration is computed here, so
     * callers show them as given.
     */
    private String play_start_time;
    private String play_end_time;
    private String playingTime;
    private String allTime;

    public String getRes_name() {
        return res_name;
    }

    public String getRes_panel() {
        return res_panel;
    }

    public String getDetail_name() {
        return detail_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getPlay_start_time() {
        return play_start_time;
    }

    public String getPlay_end_time() {
        return play_end_time;
    }

    public String getPlayingTime() {
        return playingTime;
    }

    public String getAllTime() {
        return allTime;
    }
}
