/*
 * Nests organisation data two levels deep. The list holds DatasBean wrappers, and each wrapper
 * holds one SysorganziationBean with a guid and a name. Reading a name takes
 * getDatas().get(i).getSysorganziation().getOrgName(). Any level can be null if it was never set,
 * so each step needs a null check.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Organisations found by name (userMange/orgList).
 */
public class OrgListBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * One object per wrapper, not a list; null until setSysorganziation is called.
         */
        private SysorganziationBean sysorganziation;

        public SysorganziationBean getSysorganziation() {
            return sysorganziation;
        }

        public void setSysorganziation(SysorganziationBean sysorganziation) {
            this.sysorganziation = sysorganziation;
        }

        public static class SysorganziationBean {

            private String guid;
            private String orgName;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }
        }
    }
}
