package com.alvinix.cisme.antivirus.uilib.holder;

public class BaseViewHolder
{
    /**
     * The holder's only state; false until setNeedInflate changes it.
     */
    private boolean needInflate;
    /**
     * @return the needInflate
     */
    public boolean isNeedInflate() {
        return needInflate;
    }

    /**
     * @param needInflate the needInflate to set
     */
    public void setNeedInflate(boolean needInflate) {
        this.needInflate = needInflate;
    }
}
