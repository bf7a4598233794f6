/*
 * Models a three-level message list. The outer object carries a status code, a latest-time value
 * and a list of Data groups. Each group carries a number, a type and a list of Messages entries
 * with an id, sub-number, time and title. Only setLatestTime returns this for chaining; the other
 * setters return nothing, so a chain must end with that call.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanHelpMessageGetMessage {

    private ArrayList<Data> data;
    /**
     * Boxed Long, so it stays null until set; unboxing it into a long before it is set throws a
     * NullPointerException.
     */
    private Long latestTime;
    private int status;

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * object; it is null until setData is called.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public Long getLatestTime() {
        return latestTime;
    }

    public BeanHelpMessageGetMessage setLatestTime(Long latestTime) {
        this.latestTime = latestTime;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Data {

        private int messageNumber;
        private int messageType;
        private ArrayList<Messages> messages;

        public int getMessageNumber() {
            return messageNumber;
        }

        public void setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public ArrayList<Messages> getMessages() {
            return messages;
        }

        public void setMessages(ArrayList<Messages> messages) {
            this.messages = messages;
        }

        public static class Messages {

            private int id;
            private int subNumber;
            /**
             * Boxed Long like latestTime, so an entry with no time reports null here while the int
             * fields report 0.
             */
            private Long time;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSubNumber() {
                return subNumber;
            }

            public void setSubNumber(int subNumber) {
                this.subNumber = subNumber;
            }

            public Long getTime() {
                return time;
            }

            public void setTime(Long time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
