/*
 * Holds one vehicle's name, VIN and a current-vehicle flag, each setter returning the same object
 * so calls chain, e.g. new BeanVehicle().setCarName(n).setVin(v).
 */
package telmeno.dal;

public class BeanVehicle {

    private String carName;
    private boolean currentCar;
    private String vin;

    public String getCarName() {
        return carName;
    }

    /**
     * Reads false until setCurrentCar(true) is called.
     */
    public boolean getCurrentCar() {
        return currentCar;
    }

    public String getVin() {
        return vin;
    }

    public BeanVehicle setCarName(String carName) {
        this.carName = carName;
        return this;
    }

    public BeanVehicle setCurrentCar(boolean currentCar) {
        this.currentCar = currentCar;
        return this;
    }

    public BeanVehicle setVin(String vin) {
        this.vin = vin;
        return this;
    }
}
