/*
 * Call initSystemStatusItems first, because the lists and counts are empty until it runs. The
 * caller then sets the queue and reads getCurrentList to get the list being worked on. The queue
 * starts at NONE, so getCurrentList returns an empty list until setQueue is called.
 */
package com.alvinix.cisme.antivirus.model;

import com.alvinix.cisme.antivirus.AntivirusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan results split for "fix all": the risky items are fixed first, then those that need
 * attention. The queue says which of the two lists is being fixed.
 */
public class ResultListFixModel {

    public enum OperationQueue {NONE, RISKY, NEEDS_ATTENTION}

    private OperationQueue queue = OperationQueue.NONE;
    private final List<ScannableItemInfo> riskyList = new ArrayList<>();
    private final List<ScannableItemInfo> needsAttentionList = new ArrayList<>();

    /**
     * Sorts the stored scan results (AntivirusConstants.systemStatusList) into the two lists.
     */
    public void initSystemStatusItems() {
        // Both lists are cleared first, so calling this again rebuilds them from scratch instead
        // of appending duplicates.
        riskyList.clear();
        needsAttentionList.clear();
        // This takes the shared list's monitor, so any code that locks the same list cannot change
        // it while this loop reads it.
        synchronized (AntivirusConstants.systemStatusList) {
            for (ScannableItemInfo item : AntivirusConstants.systemStatusList) {
                // Because of the else-if, an item that is both risky and needing attention goes
                // only into the risky list. An item that is neither goes into no list.
                if (item.isItemRisky()) {
                    riskyList.add(item);
                } else if (item.isItemNeedsAttantion()) {
                    needsAttentionList.add(item);
                }
            }
        }
    }

    public OperationQueue getQueue() {
        return queue;
    }

    public void setQueue(OperationQueue queue) {
        this.queue = queue;
    }

    /**
     * This returns the live list, not a copy, so a caller that removes a fixed item changes this
     * model and the counts below.
     */
    public List<ScannableItemInfo> getRiskyList() {
        return riskyList;
    }

    public List<ScannableItemInfo> getNeedsAttentionList() {
        return needsAttentionList;
    }

    /** The list the queue points at; empty for NONE. */
    public List<ScannableItemInfo> getCurrentList() {
        switch (queue) {
            case RISKY:
                return riskyList;
            case NEEDS_ATTENTION:
                return needsAttentionList;
            default:
                // NONE gets a new empty list on each call, so anything added to it is lost.
                return new ArrayList<>();
        }
    }

    public int getVirusAppCount() {
        return count(ScannableItemType.APP);
    }

    public int getVirusSDFileCount() {
        // Every risky item that is not an APP counts as an SD file. For example, 5 risky items of
        // which 2 are apps gives 3.
        return riskyList.size() - getVirusAppCount();
    }

    public int getAttentionAppCount() {
        return count(needsAttentionList, ScannableItemType.APP);
    }

    public int getAttentionSDFileCount() {
        return needsAttentionList.size() - getAttentionAppCount();
    }

    private int count(ScannableItemType type) {
        return count(riskyList, type);
    }

    private int count(List<ScannableItemInfo> list, ScannableItemType type) {
        int n = 0;
        for (ScannableItemInfo item : list) {
            // The type is on the left of equals, so an item whose type is null is simply not
            // counted and does not throw.
            if (type.equals(item.getScannableItemType())) {
                n++;
            }
        }
        return n;
    }
}
