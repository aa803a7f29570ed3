/*
 * Holds a three-level tree of payment-method data. A PaymentMethodResponse carries its own name
 * and description plus a list of PayMethodDetail entries, and each PayMethodDetail carries a list
 * of OnLineMsg entries. Each class is a plain holder: getters return the stored reference, and
 * setters store the argument as given, with no checks, copies or conversion. Both nested classes
 * are non-static inner classes, so code that creates one needs an enclosing instance, as in
 * outer.new PayMethodDetail().
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class PaymentMethodResponse {
    /**
     * This is the same reference that was passed to setList, so adding to the list returned by
     * getList changes this object's contents; it is null until set.
     */
    private ArrayList<PayMethodDetail> list;
    private String pmDesc;
    private String pmName;

    public ArrayList<PayMethodDetail> getList() {
        return this.list;
    }

    public void setList(ArrayList<PayMethodDetail> list) {
        this.list = list;
    }

    public String getPmDesc() {
        return this.pmDesc;
    }

    public void setPmDesc(String pmDesc) {
        this.pmDesc = pmDesc;
    }

    public String getPmName() {
        return this.pmName;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public class PayMethodDetail {
        private ArrayList<OnLineMsg> list;
        /**
         * pm_description and pm_name are separate from PM_DESCRIPTION and PM_NAME below, and no
         * method copies one pair into the other, so a value set through setPm_name is not returned
         * by getPM_NAME.
         */
        private String pm_description;
        private String pm_name;

        /**
         * PM_SORT is text like the other uppercase fields, so any ordering by it is left to
         * callers; comparing as text puts "10" before "9", so numeric order needs parsing first.
         */
        private String PM_SORT;
        private String PM_DESCRIPTION;
        private String PM_NAME;
        private String SHOW_GROUP;

        public String getPm_name() {
            return this.pm_name;
        }

        public void setPm_name(String pm_name) {
            this.pm_name = pm_name;
        }

        public String getPm_description() {
            return this.pm_description;
        }

        public void setPm_description(String pm_description) {
            this.pm_description = pm_description;
        }

        public ArrayList<OnLineMsg> getList() {
            return this.list;
        }

        public void setList(ArrayList<OnLineMsg> list) {
            this.list = list;
        }

        public String getPM_SORT() {
            return this.PM_SORT;
        }

        public void setPM_SORT(String PM_SORT) {
            this.PM_SORT = PM_SORT;
        }

        public String getPM_DESCRIPTION() {
            return this.PM_DESCRIPTION;
        }

        public void setPM_DESCRIPTION(String PM_DESCRIPTION) {
            this.PM_DESCRIPTION = PM_DESCRIPTION;
        }

        public String getPM_NAME() {
            return this.PM_NAME;
        }

        public void setPM_NAME(String PM_NAME) {
            this.PM_NAME = PM_NAME;
        }

        public String getSHOW_GROUP() {
            return this.SHOW_GROUP;
        }

        public void setSHOW_GROUP(String SHOW_GROUP) {
            this.SHOW_GROUP = SHOW_GROUP;
        }

        /**
         * Nested one level further, so an OnLineMsg needs a PayMethodDetail instance, which in
         * turn needs a PaymentMethodResponse.
         */
        public class OnLineMsg {
            private String PM_DESCRIPTION;
            private String PM_IMG;
            private String PM_LOGO;
            private String PM_NAME;
            private String PM_SORT;
            private String SHOW_GROUP;

            public String getPM_IMG() {
                return this.PM_IMG;
            }

            public void setPM_IMG(String PM_IMG) {
                this.PM_IMG = PM_IMG;
            }

            public String getPM_DESCRIPTION() {
                return this.PM_DESCRIPTION;
            }

            public void setPM_DESCRIPTION(String PM_DESCRIPTION) {
                this.PM_DESCRIPTION = PM_DESCRIPTION;
            }

            public String getPM_LOGO() {
                return this.PM_LOGO;
            }

            public void setPM_LOGO(String PM_LOGO) {
                this.PM_LOGO = PM_LOGO;
            }

            public String getPM_SORT() {
                return this.PM_SORT;
            }

            public void setPM_SORT(String PM_SORT) {
                this.PM_SORT = PM_SORT;
            }

            public String getSHOW_GROUP() {
                return this.SHOW_GROUP;
            }

            public void setSHOW_GROUP(String SHOW_GROUP) {
                this.SHOW_GROUP = SHOW_GROUP;
            }

            public String getPM_NAME() {
                return this.PM_NAME;
            }

            public void setPM_NAME(String PM_NAME) {
                this.PM_NAME = PM_NAME;
            }
        }
    }
}
