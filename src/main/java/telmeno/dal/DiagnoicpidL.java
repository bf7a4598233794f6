/*
 * Plain entity for one DIAGNOICPID_L row, holding a nullable Long id and two ints, pid and
 * vehicle; a null id means the row has no key yet, and the DAO fills it in after insert.
 */
package telmeno.dal;

public class DiagnoicpidL {

    private Long id;
    private int pid;
    private int vehicle;


    public DiagnoicpidL(Long id, int pid, int vehicle) {
        this.id = id;
        this.pid = pid;
        this.vehicle = vehicle;
    }

    public DiagnoicpidL() {
    }


    public Long getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }



    public int getVehicle() {
        return vehicle;
    }



    public DiagnoicpidL setId(Long id) {
        this.id = id;
        return this;
    }
    public DiagnoicpidL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }
}
