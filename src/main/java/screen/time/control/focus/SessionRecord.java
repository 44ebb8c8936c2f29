/*
 * A Serializable session: code, name, tag and tag code, color, duration and break settings, plus
 * add and update times. addTime and code are final; every other field can change after
 * construction.
 */
package screen.time.control.focus;

import java.io.Serializable;

public final class SessionRecord implements Serializable {
    /**
     * The constructor does not set it, so a new record starts with id 0.
     */
    public int id;
    public final Long addTime;
    public final String code;
    public String color;
    public int duration;
    public int longBreakDuration;
    public int longRestInterval;
    public String name;
    public int shortBreakDuration;
    public String tag;
    public String tagCode;
    public Long updateTime;
    public SessionRecord(Long addTime, String code, String color, int duration, int longBreakDuration, int longRestInterval, String name, int shortBreakDuration, String tag, String tagCode, Long updateTime) {
        this.addTime = addTime;
        this.code = code;
        this.color = color;
        this.duration = duration;
        this.longBreakDuration = longBreakDuration;
        this.longRestInterval = longRestInterval;
        this.name = name;
        this.shortBreakDuration = shortBreakDuration;
        this.tag = tag;
        this.tagCode = tagCode;
        this.updateTime = updateTime;

    }
}
