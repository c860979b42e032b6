/*
 * Plain data holder that fastjson fills from the config query response, mapping each JSON key onto
 * the setter of the same name. The root object holds request metadata and a Payload, the Payload
 * holds config fields plus a list of ConfigDataDtoList entries, and each entry holds its own
 * fields and a list of strings. SplashActivity reads only payload, payload.configDataDtoList, the
 * first entry's jumpUrl and payload.extend1; every other field is parsed and kept but not read by
 * that screen. No method does more than store or return one field.
 */
package com.nortalor.insbuykeep.activity.splash;

import java.util.List;

/**
 * Root of the parsed response; fields absent from the JSON keep Java defaults, so strings and
 * lists stay null, ints and longs stay 0 and result stays false.
 */
public class SplashResponseBean {

    private String cmd;
    /**
     * Null when the response has no payload key; SplashActivity checks for that before touching
     * the list.
     */
    private Payload payload;
    /**
     * Boolean with a get-prefixed getter rather than is-prefixed; parsing goes through setResult.
     */
    private boolean result;
    /**
     * t1, t2 and t3 are kept as long and ts as a String; SplashActivity reads none of them.
     */
    private long t1;
    private long t2;
    private long t3;
    private String ts;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public void setT1(long t1) {
        this.t1 = t1;
    }

    public long getT1() {
        return t1;
    }

    public void setT2(long t2) {
        this.t2 = t2;
    }

    public long getT2() {
        return t2;
    }

    public void setT3(long t3) {
        this.t3 = t3;
    }

    public long getT3() {
        return t3;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getTs() {
        return ts;
    }

    /**
     * Non-static inner class, so each Payload instance is tied to an enclosing SplashResponseBean
     * instance.
     */
    public class Payload {

        private String configCode;
        /**
         * Element type is the entry class below, despite its list-like name; the list may be null
         * or empty, and SplashActivity only indexes it after checking both.
         */
        private List<ConfigDataDtoList> configDataDtoList;
        /**
         * Stays 0 when the key is missing, since it is a primitive int.
         */
        private int configId;
        private String configLevel;
        private String configName;
        private String configType;
        /**
         * Kept as a String; SplashActivity turns it into the countdown seconds with
         * Integer.parseInt, so a value such as "5" gives a five-second count.
         */
        private String extend1;
        private String extend2;
        private String validStatus;

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public String getConfigCode() {
            return configCode;
        }

        public void setConfigDataDtoList(List<ConfigDataDtoList> configDataDtoList) {
            this.configDataDtoList = configDataDtoList;
        }

        public List<ConfigDataDtoList> getConfigDataDtoList() {
            return configDataDtoList;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public int getConfigId() {
            return configId;
        }

        public void setConfigLevel(String configLevel) {
            this.configLevel = configLevel;
        }

        public String getConfigLevel() {
            return configLevel;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigType(String configType) {
            this.configType = configType;
        }

        public String getConfigType() {
            return configType;
        }

        public void setExtend1(String extend1) {
            this.extend1 = extend1;
        }

        public String getExtend1() {
            return extend1;
        }

        public void setExtend2(String extend2) {
            this.extend2 = extend2;
        }

        public String getExtend2() {
            return extend2;
        }

        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }

        public String getValidStatus() {
            return validStatus;
        }

        /**
         * One config entry; despite the name it describes a single item, and it is also a
         * non-static inner class, here of Payload.
         */
        public class ConfigDataDtoList {

            private String configCode;
            /**
             * Same name as the Payload list but holds plain strings, not nested entries.
             */
            private List<String> configDataDtoList;
            /**
             * Stays 0 when the key is missing, as with Payload's configId.
             */
            private int configId;
            private String configLevel;
            private String configMethod;
            private String configName;
            private String configType;
            private String configUpperCode;
            /**
             * Loaded as the splash image for entry 0 by SplashActivity, so for that entry it holds
             * an image address rather than a jump target.
             */
            private String jumpUrl;
            private String validStatus;

            public void setConfigCode(String configCode) {
                this.configCode = configCode;
            }

            public String getConfigCode() {
                return configCode;
            }

            public void setConfigDataDtoList(List<String> configDataDtoList) {
                this.configDataDtoList = configDataDtoList;
            }

            public List<String> getConfigDataDtoList() {
                return configDataDtoList;
            }

            public void setConfigId(int configId) {
                this.configId = configId;
            }

            public int getConfigId() {
                return configId;
            }

            public void setConfigLevel(String configLevel) {
                this.configLevel = configLevel;
            }

            public String getConfigLevel() {
                return configLevel;
            }

            public void setConfigMethod(String configMethod) {
                this.configMethod = configMethod;
            }

            public String getConfigMethod() {
                return configMethod;
            }

            public void setConfigName(String configName) {
                this.configName = configName;
            }

            public String getConfigName() {
                return configName;
            }

            public void setConfigType(String configType) {
                this.configType = configType;
            }

            public String getConfigType() {
                return configType;
            }

            public void setConfigUpperCode(String configUpperCode) {
                this.configUpperCode = configUpperCode;
            }

            public String getConfigUpperCode() {
                return configUpperCode;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setValidStatus(String validStatus) {
                this.validStatus = validStatus;
            }

            public String getValidStatus() {
                return validStatus;
            }
        }
    }
}
