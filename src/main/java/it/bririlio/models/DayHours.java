/*
 * Holds up to four enter/exit string pairs, set once through the constructor and read back through
 * getters; nothing here parses or checks the strings.
 */
package it.bririlio.models;

public class DayHours {
    private String enter1, exit1;
    private String enter2, exit2;
    private String enter3, exit3;
    private String enter4, exit4;

    /**
     * Arguments go in pair order: enter1 and exit1, then the second pair, and so on. All eight are
     * plain strings, so swapped arguments would silently mix up pairs. A null is stored as given.
     */
    public DayHours(String enter1, String exit1, String enter2, String exit2, String enter3, String exit3, String enter4, String exit4) {
        this.enter1 = enter1;
        this.exit1 = exit1;
        this.enter2 = enter2;
        this.exit2 = exit2;
        this.enter3 = enter3;
        this.exit3 = exit3;
        this.enter4 = enter4;
        this.exit4 = exit4;
    }

    public String getEnter1() {
        return enter1;
    }

    public String getExit1() {
        return exit1;
    }

    public String getEnter2() {
        return enter2;
    }

    public String getExit2() {
        return exit2;
    }

    public String getEnter3() {
        return enter3;
    }

    public String getExit3() {
        return exit3;
    }

    public String getEnter4() {
        return enter4;
    }

    public String getExit4() {
        return exit4;
    }
}
