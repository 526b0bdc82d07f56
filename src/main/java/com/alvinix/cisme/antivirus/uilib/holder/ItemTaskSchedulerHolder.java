/*
 * Holds one scheduled-task entry as mutable fields and decodes two of them. runtime is an HHMM
 * number, read back through getHour and getMinute. runday is a weekday bitmask that isRun tests.
 */
package com.alvinix.cisme.antivirus.uilib.holder;

public class ItemTaskSchedulerHolder
{
    private String label = "";
    private int autorun = 1;
    private int id;
    private int runtime = 0;
    private int repeat = 1;
    private int runday = 0;
    private int includeSdCard = 0;

    public ItemTaskSchedulerHolder() { }


    public int getRuntime()
    {
        return runtime;
    }

    public void setRuntime(int runtime)
    {
        this.runtime = runtime;
    }

    public int getRunday()
    {
        return runday;
    }

    public void setRunday(int runday)
    {
        this.runday = runday;
    }

    public int getRepeat()
    {
        return repeat;
    }

    public void setRepeat(int repeat)
    {
        this.repeat = repeat;
    }

    public int getIncludeSdCard()
    {
        return includeSdCard;
    }

    public void setIncludeSdCard(int includeSdCard)
    {
        this.includeSdCard = includeSdCard;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getAutorun()
    {
        return autorun;
    }

    public void setAutorun(int autorun)
    {
        this.autorun = autorun;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * runtime is zero-padded to four digits and the first two are parsed. For example, 930 becomes
     * 0930 and gives hour 9, while getMinute parses the last two digits and gives 30.
     */
    public int getHour()
    {
        return Integer.valueOf(String.format("%04d", runtime).substring(0, 2));
    }

    public int getMinute()
    {
        return Integer.valueOf(String.format("%04d", runtime).substring(2, 4));
    }

    /**
     * Bit day-1 of runday marks that day. For example, runday 5 (binary 101) is true for days 1
     * and 3; a day outside 1..7 returns false without shifting.
     */
    public boolean isRun(int day)
    {
        if ((day < 1) || (day > 7))
            return false;
        return ((runday >> (day - 1)) & 1) == 1;
    }
}
