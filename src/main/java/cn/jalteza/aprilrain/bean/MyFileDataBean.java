/*
 * Exposes a parsed file-list answer read-only: a caller walks getReturnData().getList(), then
 * getColumns() on each entry, to reach one file's fields. No setter or constructor is declared, so
 * each field keeps its default (null, or 0 for id) unless set from outside this class's code, and
 * any level along that path may be null.
 */
package cn.jalteza.aprilrain.bean;

import java.util.List;

/**
 * The file list answer: returnData.list holds one columns object a file.
 */
public class MyFileDataBean {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private ColumnsBean columns;

        public ColumnsBean getColumns() {
            return columns;
        }
    }

    public static class ColumnsBean {
        /**
         * id is an int, so an absent id reads as 0 rather than null, unlike every other field
         * here.
         */
        private int id;
        private String derived_item;
        private String create_time;
        private String user_mobile;
        private String user_name;
        private String file_name;
        private String ak;
        private String machine_code;
        private String file_root;

        public int getId() {
            return id;
        }

        public String getDerived_item() {
            return derived_item;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getAk() {
            return ak;
        }

        public String getMachine_code() {
            return machine_code;
        }

        public String getFile_root() {
            return file_root;
        }
    }
}
