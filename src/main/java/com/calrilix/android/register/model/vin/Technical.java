/*
 * Holds the technical section of a vehicle-decoding JSON response. Gson fills each public field
 * from the snake_case key named in its @SerializedName, so a Java name can differ from its JSON
 * key. Fields marked @Expose are included when the Gson instance is set to honour that annotation.
 */
package com.calrilix.android.register.model.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Technical {
    /**
     * A key absent from the JSON leaves its field null, so code reading any field here has to
     * check for null first.
     */
    @Expose
    @SerializedName("engine_version")
    public EngineVersion engineVersion;

    @Expose
    @SerializedName("engine_type")
    public EngineType engineType;

    @Expose
    @SerializedName("engine_valves")
    public EngineValves engineValves;

    /**
     * Horsepower and kilowatts arrive as two separate keys; nothing here converts one to the
     * other, so each holds only what the response sent.
     */
    @Expose
    @SerializedName("engine_power_hp")
    public EnginePowerHp enginePowerHp;

    @Expose
    @SerializedName("engine_power_kw")
    public EnginePowerKw enginePowerKw;

    @Expose
    @SerializedName("engine_head")
    public EngineHead engineHead;

    @Expose
    @SerializedName("engine_code")
    public EngineCode engineCode;

    @Expose
    @SerializedName("engine_turbo")
    public EngineTurbo engineTurbo;

    /**
     * Displacement comes under three keys, each mapped on its own, so the three fields can
     * disagree or be partly null.
     */
    @Expose
    @SerializedName("engine_displ_l")
    public EngineDisplL engineDisplL;

    @Expose
    @SerializedName("engine_displ_cm3")
    public EngineDisplCm3 engineDisplCm3;

    @Expose
    @SerializedName("engine_displ_cid")
    public EngineDisplCid engineDisplCid;

    @Expose
    @SerializedName("engine_cylinders")
    public EngineCylinders engineCylinders;

    @Expose
    @SerializedName("engine_conf")
    public EngineConf engineConf;

    @Expose
    @SerializedName("emission_std")
    public EmissionStd emissionStd;

    @Expose
    @SerializedName("fuel_type")
    public FuelType fuelType;

    @Expose
    @SerializedName("drive_type")
    public DriveType driveType;

    @Expose
    @SerializedName("gearbox_speed")
    public GearboxSpeed gearboxSpeed;

    @Expose
    @SerializedName("gearbox_type")
    public GearboxType gearboxType;

    @Expose
    @SerializedName("steering")
    public Steering steering;

}
