/*
 * Exposes a parsed message-list answer read-only: unlike MyFileDataBean, returnData is itself the
 * list, so a caller walks getReturnData() and then getColumns() on each entry. No setters exist,
 * so fields stay null, or 0 for id, unless set from outside this class's code. NewsItemBean
 * carries the same message fields in a flat, settable form.
 */
package cn.jalteza.aprilrain.bean;

import java.util.List;

/**
 * The message list answer: returnData holds one columns object a message.
 */
public class NewsBean {
    private List<ListBean> returnData;

    public List<ListBean> getReturnData() {
        return returnData;
    }

    public static class ListBean {
        private ColumnsBean columns;

        public ColumnsBean getColumns() {
            return columns;
        }
    }

    public static class ColumnsBean {
        /**
         * id is an int here but a String in NewsItemBean, so copying one into the other needs a
         * conversion such as String.valueOf.
         */
        private int id;
        private String create_time;
        private String user_name;
        private String end_time;
        private String ak;
        private String machine_code;
        /**
         * start_time and end_time, like create_time, are plain strings; no date parsing or format
         * check happens here.
         */
        private String start_time;
        private String user_type;
        private String user_mobile;
        private String user_zhcn_name;
        private String devide_name;
        private String send_or_receive;
        private String flag_new;
        private String send_user_zhcn_name;

        public int getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAk() {
            return ak;
        }

        public String getMachine_code() {
            return machine_code;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_zhcn_name() {
            return user_zhcn_name;
        }

        public String getDevide_name() {
            return devide_name;
        }

        public String getSend_or_receive() {
            return send_or_receive;
        }

        public String getFlag_new() {
            return flag_new;
        }

        public String getSend_user_zhcn_name() {
            return send_user_zhcn_name;
        }
    }
}
