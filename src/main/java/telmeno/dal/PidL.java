/*
 * Describes one PID entry: its number, long and short display names, a units text and a max/min
 * range. PidLDao stores it in the PID_L table and PidTool looks entries up by id, pid or long
 * name.
 */
package telmeno.dal;

public class PidL {
    private Long id;
    private int  pid;
    private String longName;
    private String shortName;
    private String units;
    private int max;
    private int min;

    public PidL(Long id, int pid, String longName, String shortName, String units, int max, int min) {
        this.id = id;
        this.pid = pid;
        this.longName = longName;
        this.shortName = shortName;
        this.units = units;
        this.max = max;
        this.min = min;
    }

    public Long getId() {
        return this.id;
    }

    public String getLongName() {
        return this.longName;
    }


    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getPid() {
        return this.pid;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getUnits() {
        // Returns an empty string both for a null field and for the literal text "null", so
        // PidLDao always has a units value to bind.
        if(units == null){
            return "";
        }else {
            if(units.equals("null")){
                return "";
            }else {
                return units;
            }
        }
    }

    /**
     * Setters return this so calls can be chained, as PidTool does when updating names and units.
     */
    public PidL setId(Long id) {
        this.id = id;
        return this;
    }

    public PidL setLongName(String longName) {
        this.longName = longName;
        return this;
    }

    public PidL setMax(int max) {
        this.max = max;
        return this;
    }

    public PidL setMin(int min) {
        this.min = min;
        return this;
    }

    public PidL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public PidL setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public PidL setUnits(String units) {
        this.units = units;
        return this;
    }


    public PidL() {
    }


}
