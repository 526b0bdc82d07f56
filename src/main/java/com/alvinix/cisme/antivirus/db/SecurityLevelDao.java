package com.alvinix.cisme.antivirus.db;

/**
 * One row of the security-level notes table (points_db): a note, when it was made and its status.
 */
public class SecurityLevelDao {

    private int id;
    private String note;
    private String timestamp;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
