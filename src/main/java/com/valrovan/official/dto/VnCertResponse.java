/*
 * Carries the result of a Vietnam identity-verification submission: an int flag and a message held
 * in data, both plain fields with getters and setters.
 */
package com.valrovan.official.dto;

/**
 * 越南实名认证结果
 * **/
public class VnCertResponse extends BaseResponse {
    public Data data;

    /**
     * A non-static inner class; is_cert defaults to 0 and cert_msg to null when unset.
     */
    public class Data{
        private int is_cert;
        private String cert_msg;

        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public void setCert_msg(String cert_msg) {
            this.cert_msg = cert_msg;
        }
    }
}
