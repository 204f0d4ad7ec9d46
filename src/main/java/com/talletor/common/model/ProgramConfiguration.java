/*
 * Process-wide holder of the program configuration. getInstance creates one object on its first
 * call and returns that object afterwards; its public fields are filled by whatever code loads the
 * configuration.
 */
package com.talletor.common.model;

import java.util.List;

/**
 * The current program's configuration, as loaded by ProgramConfigManager: the point rate and the
 * per-module settings.
 */
public class ProgramConfiguration {

    /**
     * Public, so it can also be read, set or reset directly without going through getInstance.
     */
    public static ProgramConfiguration instance;

    /**
     * 0.0 until set.
     */
    public double redemptionPointRate;
    /**
     * Null until set. Finding one setting means scanning for the entry with the wanted moduleId
     * and configKey.
     */
    public List<ProgramModuleConfigs> programModuleConfigs;

    public static ProgramConfiguration getInstance() {
        if (instance == null) {
            instance = new ProgramConfiguration();
        }
        return instance;
    }

    public double getRedemptionPointRate() {
        return redemptionPointRate;
    }

    public List<ProgramModuleConfigs> getProgramModuleConfigs() {
        return programModuleConfigs;
    }

    /**
     * One setting of one module, e.g. key "PaymentType" of the merchandise module.
     */
    public static class ProgramModuleConfigs {

        public String moduleId;
        public String configKey;
        public String configValue;

        public String getModuleId() {
            return moduleId;
        }

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }
    }
}
