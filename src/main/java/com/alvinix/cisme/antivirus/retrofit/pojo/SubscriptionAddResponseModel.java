/*
 * Reply to subscriptionAdd: Gson fills a message, an Integer return code and a description from
 * the annotated JSON keys, null where a key is missing, and plain getters and setters expose them.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class SubscriptionAddResponseModel {
        /**
         * The result_message key is stored under the name message and read through getMessage.
         */
        @SerializedName("result_message")
        private String message;

        @SerializedName("return_code")
        private Integer returnCode;

        @SerializedName("result_description")
        private String result_description;

        public Integer getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(Integer returnCode) {
            this.returnCode = returnCode;
        }

        public String getResult_description() {
            return result_description;
        }

        public void setResult_description(String result_description) {
            this.result_description = result_description;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
