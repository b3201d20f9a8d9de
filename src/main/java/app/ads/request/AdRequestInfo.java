package app.ads.request;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Device, network and app details that go with an ad request.
 */
public final class AdRequestInfo {

    @NotNull
    private String osVerCached;
    private String deviceModelCached;
    @NotNull
    private String deviceModelPrevious;
    private String advertisingIdCached;
    private String advertisingIdPrevious;
    private String advertisingIdPending;
    @NotNull
    private String advertisingIdFallback;
    @NotNull
    private String latitudeCached;
    private String latitudePrevious;
    private String latitudePending;
    @NotNull
    private String packageNameCached;
    @NotNull
    private String osIdCached;
    private String locationAreaCodeCached;
    @NotNull
    private String locationAreaCodePrevious;
    private String deviceTypeCached;
    private String deviceTypePrevious;
    @NotNull
    private String deviceTypePending;
    private String ispCached;
    private String ispPrevious;
    @NotNull
    private String ispPending;
    private String publisherIdCached;
    private String publisherIdPrevious;
    private String publisherIdPending;
    @NotNull
    private String publisherIdFallback;
    @NotNull
    private String ispNameCached;
    private String cellIdCached;
    @NotNull
    private String cellIdPrevious;
    private String cellIdPending;
    @NotNull
    private String networkTypeCached;
    private String sdkVersionCached;
    @NotNull
    private String sdkVersionPrevious;
    private String sdkVersionPending;
    @NotNull
    private String networkOperNameCached;
    private String longitudeCached;
    private String longitudePrevious;
    private String longitudePending;
    @NotNull
    private String longitudeFallback;
    @NotNull
    private String deviceVersionCached;
    private String deviceVersionPrevious;
    private String deviceVersionPending;
    private String deviceVersionFallback;
    private String deviceManufacturerCached;
    @NotNull
    private String deviceManufacturerPrevious;
    private String deviceManufacturerPending;
    private String signalLevelCached;
    @NotNull
    private String signalLevelPrevious;
    private String userAgentCached;
    @NotNull
    private String userAgentPrevious;
    @NotNull
    private String localeCached;
    private String localePrevious;

    private final String latitude;

    private final String longitude;

    private final String userAgent;

    private final String locale;

    private final String advertisingId;

    private final String osId;

    private final String osVer;

    private final String deviceModel;

    private final String deviceManufacturer;

    private final String deviceVersion;

    private final String packageName;

    private final String networkOperName;

    private final String isp;

    private final String ispName;

    private final String cellId;

    private final String locationAreaCode;

    private final String networkType;

    private final String signalLevel;

    private final String deviceType;

    private final String sdkVersion;

    private String publisherId;

    /**
     * All 21 values are kept exactly as passed. Every field except publisherId is final, so only
     * publisherId can differ later from what the constructor received.
     */
    public AdRequestInfo(
            @NotNull String latitude,
            @NotNull String longitude,
            @NotNull String userAgent,
            @NotNull String locale,
            @NotNull String advertisingId,
            @NotNull String osId,
            @NotNull String osVer,
            @NotNull String deviceModel,
            @NotNull String deviceManufacturer,
            @NotNull String deviceVersion,
            @NotNull String packageName,
            @NotNull String networkOperName,
            @NotNull String isp,
            @NotNull String ispName,
            @NotNull String cellId,
            @NotNull String locationAreaCode,
            @NotNull String networkType,
            @NotNull String signalLevel,
            @NotNull String deviceType,
            @NotNull String sdkVersion,
            @NotNull String publisherId
    ) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.userAgent = userAgent;
        this.locale = locale;
        this.advertisingId = advertisingId;
        this.osId = osId;
        this.osVer = osVer;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceVersion = deviceVersion;
        this.packageName = packageName;
        this.networkOperName = networkOperName;
        this.isp = isp;
        this.ispName = ispName;
        this.cellId = cellId;
        this.locationAreaCode = locationAreaCode;
        this.networkType = networkType;
        this.signalLevel = signalLevel;
        this.deviceType = deviceType;
        this.sdkVersion = sdkVersion;
        this.publisherId = publisherId;
    }

    /**
     * The componentN accessors return the fields in constructor parameter order, from component1
     * for latitude to component21 for publisherId. Reordering the constructor parameters would
     * change what each componentN returns.
     */
    @NotNull
    public final String component1() {
        return this.latitude;
    }

    @NotNull
    public final String component2() {
        return this.longitude;
    }

    @NotNull
    public final String component3() {
        return this.userAgent;
    }

    @NotNull
    public final String component4() {
        return this.locale;
    }

    @NotNull
    public final String component5() {
        return this.advertisingId;
    }

    @NotNull
    public final String component6() {
        return this.osId;
    }

    @NotNull
    public final String component7() {
        return this.osVer;
    }

    @NotNull
    public final String component8() {
        return this.deviceModel;
    }

    @NotNull
    public final String component9() {
        return this.deviceManufacturer;
    }

    @NotNull
    public final String component10() {
        return this.deviceVersion;
    }

    @NotNull
    public final String component11() {
        return this.packageName;
    }

    @NotNull
    public final String component12() {
        return this.networkOperName;
    }

    @NotNull
    public final String component13() {
        return this.isp;
    }

    @NotNull
    public final String component14() {
        return this.ispName;
    }

    @NotNull
    public final String component15() {
        return this.cellId;
    }

    @NotNull
    public final String component16() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String component17() {
        return this.networkType;
    }

    @NotNull
    public final String component18() {
        return this.signalLevel;
    }

    @NotNull
    public final String component19() {
        return this.deviceType;
    }

    @NotNull
    public final String component20() {
        return this.sdkVersion;
    }

    @NotNull
    public final String component21() {
        return this.publisherId;
    }

    /**
     * Builds a new instance from the arguments alone. Unlike copyWithDefaults, it takes no value
     * from this instance.
     */
    @NotNull
    public final AdRequestInfo copy(
            @NotNull String latitude,
            @NotNull String longitude,
            @NotNull String userAgent,
            @NotNull String locale,
            @NotNull String advertisingId,
            @NotNull String osId,
            @NotNull String osVer,
            @NotNull String deviceModel,
            @NotNull String deviceManufacturer,
            @NotNull String deviceVersion,
            @NotNull String packageName,
            @NotNull String networkOperName,
            @NotNull String isp,
            @NotNull String ispName,
            @NotNull String cellId,
            @NotNull String locationAreaCode,
            @NotNull String networkType,
            @NotNull String signalLevel,
            @NotNull String deviceType,
            @NotNull String sdkVersion,
            @NotNull String publisherId
    ) {
        return new AdRequestInfo(
                latitude,
                longitude,
                userAgent,
                locale,
                advertisingId,
                osId,
                osVer,
                deviceModel,
                deviceManufacturer,
                deviceVersion,
                packageName,
                networkOperName,
                isp,
                ispName,
                cellId,
                locationAreaCode,
                networkType,
                signalLevel,
                deviceType,
                sdkVersion,
                publisherId
        );
    }

    // Each set bit in mask takes that field from copyFrom instead of the given argument.
    @NotNull
    public static AdRequestInfo copyWithDefaults(
            AdRequestInfo copyFrom,
            String latitude,
            String longitude,
            String userAgent,
            String locale,
            String advertisingId,
            String osId,
            String osVer,
            String deviceModel,
            String deviceManufacturer,
            String deviceVersion,
            String packageName,
            String networkOperName,
            String isp,
            String ispName,
            String cellId,
            String locationAreaCode,
            String networkType,
            String signalLevel,
            String deviceType,
            String sdkVersion,
            String publisherId,
            int mask,
            Object marker) {
        // Bit n of mask matches the n-th constructor parameter, from bit 0 for latitude up to bit
        // 20 (1048576) for publisherId. For example, mask 3 takes latitude and longitude from
        // copyFrom and every other field from the arguments. Bits above 20 select nothing.
        if ((mask & 1) != 0) {
            latitude = copyFrom.latitude;
        }

        if ((mask & 2) != 0) {
            longitude = copyFrom.longitude;
        }

        if ((mask & 4) != 0) {
            userAgent = copyFrom.userAgent;
        }

        if ((mask & 8) != 0) {
            locale = copyFrom.locale;
        }

        if ((mask & 16) != 0) {
            advertisingId = copyFrom.advertisingId;
        }

        if ((mask & 32) != 0) {
            osId = copyFrom.osId;
        }

        if ((mask & 64) != 0) {
            osVer = copyFrom.osVer;
        }

        if ((mask & 128) != 0) {
            deviceModel = copyFrom.deviceModel;
        }

        if ((mask & 256) != 0) {
            deviceManufacturer = copyFrom.deviceManufacturer;
        }

        if ((mask & 512) != 0) {
            deviceVersion = copyFrom.deviceVersion;
        }

        if ((mask & 1024) != 0) {
            packageName = copyFrom.packageName;
        }

        if ((mask & 2048) != 0) {
            networkOperName = copyFrom.networkOperName;
        }

        if ((mask & 4096) != 0) {
            isp = copyFrom.isp;
        }

        if ((mask & 8192) != 0) {
            ispName = copyFrom.ispName;
        }

        if ((mask & 16384) != 0) {
            cellId = copyFrom.cellId;
        }

        if ((mask & 32768) != 0) {
            locationAreaCode = copyFrom.locationAreaCode;
        }

        if ((mask & 65536) != 0) {
            networkType = copyFrom.networkType;
        }

        if ((mask & 131072) != 0) {
            signalLevel = copyFrom.signalLevel;
        }

        if ((mask & 262144) != 0) {
            deviceType = copyFrom.deviceType;
        }

        if ((mask & 524288) != 0) {
            sdkVersion = copyFrom.sdkVersion;
        }

        if ((mask & 1048576) != 0) {
            publisherId = copyFrom.publisherId;
        }

        // The copy is made through copyFrom even when mask is 0, so a null copyFrom always throws
        // a NullPointerException, whatever the mask.
        return copyFrom.copy(
                latitude,
                longitude,
                userAgent,
                locale,
                advertisingId,
                osId,
                osVer,
                deviceModel,
                deviceManufacturer,
                deviceVersion,
                packageName,
                networkOperName,
                isp,
                ispName,
                cellId,
                locationAreaCode,
                networkType,
                signalLevel,
                deviceType,
                sdkVersion,
                publisherId
        );
    }

    @Override
    public boolean equals(Object other) {
        // Returning early for the same instance skips all 21 field comparisons.
        if (this == other) {
            return true;
        }

        // The fields are compared one by one with short-circuit &&, so the first mismatch ends the
        // check, and the later calls do not run.
        if (other instanceof AdRequestInfo) {
            AdRequestInfo adRequestInfo = (AdRequestInfo) other;
            return (Boolean) HookDispatcher.obfuscate(734, null, new Object[]{this.latitude, adRequestInfo.latitude})
                    && (Boolean) HookDispatcher.obfuscate(735, null, new Object[]{this.longitude, adRequestInfo.longitude})
                    && (Boolean) HookDispatcher.obfuscate(736, null, new Object[]{this.userAgent, adRequestInfo.userAgent})
                    && (Boolean) HookDispatcher.obfuscate(737, null, new Object[]{this.locale, adRequestInfo.locale})
                    && (Boolean) HookDispatcher.obfuscate(738, null, new Object[]{this.advertisingId, adRequestInfo.advertisingId})
                    && (Boolean) HookDispatcher.obfuscate(739, null, new Object[]{this.osId, adRequestInfo.osId})
                    && (Boolean) HookDispatcher.obfuscate(740, null, new Object[]{this.osVer, adRequestInfo.osVer})
                    && (Boolean) HookDispatcher.obfuscate(741, null, new Object[]{this.deviceModel, adRequestInfo.deviceModel})
                    && (Boolean) HookDispatcher.obfuscate(742, null, new Object[]{
                            this.deviceManufacturer,
                            adRequestInfo.deviceManufacturer
                    })
                    && (Boolean) HookDispatcher.obfuscate(743, null, new Object[]{this.deviceVersion, adRequestInfo.deviceVersion})
                    && (Boolean) HookDispatcher.obfuscate(744, null, new Object[]{this.packageName, adRequestInfo.packageName})
                    && (Boolean) HookDispatcher.obfuscate(745, null, new Object[]{
                            this.networkOperName,
                            adRequestInfo.networkOperName
                    })
                    && (Boolean) HookDispatcher.obfuscate(746, null, new Object[]{this.isp, adRequestInfo.isp})
                    && (Boolean) HookDispatcher.obfuscate(747, null, new Object[]{this.ispName, adRequestInfo.ispName})
                    && (Boolean) HookDispatcher.obfuscate(748, null, new Object[]{this.cellId, adRequestInfo.cellId})
                    && (Boolean) HookDispatcher.obfuscate(749, null, new Object[]{
                            this.locationAreaCode,
                            adRequestInfo.locationAreaCode
                    })
                    && (Boolean) HookDispatcher.obfuscate(750, null, new Object[]{this.networkType, adRequestInfo.networkType})
                    && (Boolean) HookDispatcher.obfuscate(751, null, new Object[]{this.signalLevel, adRequestInfo.signalLevel})
                    && (Boolean) HookDispatcher.obfuscate(752, null, new Object[]{this.deviceType, adRequestInfo.deviceType})
                    && (Boolean) HookDispatcher.obfuscate(753, null, new Object[]{this.sdkVersion, adRequestInfo.sdkVersion})
                    && (Boolean) HookDispatcher.obfuscate(754, null, new Object[]{this.publisherId, adRequestInfo.publisherId});
        }

        return false;
    }

    @NotNull
    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    @NotNull
    public final String getCellId() {
        return this.cellId;
    }

    @NotNull
    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    @NotNull
    public final String getDeviceModel() {
        return this.deviceModel;
    }

    @NotNull
    public final String getDeviceType() {
        return this.deviceType;
    }

    @NotNull
    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    @NotNull
    public final String getIsp() {
        return this.isp;
    }

    @NotNull
    public final String getIspName() {
        return this.ispName;
    }

    @NotNull
    public final String getLatitude() {
        return this.latitude;
    }

    @NotNull
    public final String getLocale() {
        return this.locale;
    }

    @NotNull
    public final String getLocationAreaCode() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final String getNetworkOperName() {
        return this.networkOperName;
    }

    @NotNull
    public final String getNetworkType() {
        return this.networkType;
    }

    @NotNull
    public final String getOsId() {
        return this.osId;
    }

    @NotNull
    public final String getOsVer() {
        return this.osVer;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getPublisherId() {
        return this.publisherId;
    }

    @NotNull
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @NotNull
    public final String getSignalLevel() {
        return this.signalLevel;
    }

    @NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public int hashCode() {
        // The fields hashed here must be the same fields, in the same order, that equals compares.
        // A field added to one method without the other would let equal objects give different
        // hashes.
        // Each field adds its hash to the running total after that total is multiplied by 31, in
        // constructor order. For example, with latitude hash a and longitude hash b, this line and
        // the next give a*31 + b. A null field counts as 0.
        int hash = (this.latitude != null ? this.latitude.hashCode() : 0) * 31;
        hash += this.longitude != null ? this.longitude.hashCode() : 0;
        hash = hash * 31 + (this.userAgent != null ? this.userAgent.hashCode() : 0);
        hash = hash * 31 + (this.locale != null ? this.locale.hashCode() : 0);
        hash = hash * 31 + (this.advertisingId != null ? this.advertisingId.hashCode() : 0);
        hash = hash * 31 + (this.osId != null ? this.osId.hashCode() : 0);
        hash = hash * 31 + (this.osVer != null ? this.osVer.hashCode() : 0);
        hash = hash * 31 + (this.deviceModel != null ? this.deviceModel.hashCode() : 0);
        hash = hash * 31 + (this.deviceManufacturer != null ? this.deviceManufacturer.hashCode() : 0);
        hash = hash * 31 + (this.deviceVersion != null ? this.deviceVersion.hashCode() : 0);
        hash = hash * 31 + (this.packageName != null ? this.packageName.hashCode() : 0);
        hash = hash * 31 + (this.networkOperName != null ? this.networkOperName.hashCode() : 0);
        hash = hash * 31 + (this.isp != null ? this.isp.hashCode() : 0);
        hash = hash * 31 + (this.ispName != null ? this.ispName.hashCode() : 0);
        hash = hash * 31 + (this.cellId != null ? this.cellId.hashCode() : 0);
        hash = hash * 31 + (this.locationAreaCode != null ? this.locationAreaCode.hashCode() : 0);
        hash = hash * 31 + (this.networkType != null ? this.networkType.hashCode() : 0);
        hash = hash * 31 + (this.signalLevel != null ? this.signalLevel.hashCode() : 0);
        hash = hash * 31 + (this.deviceType != null ? this.deviceType.hashCode() : 0);
        hash = hash * 31 + (this.sdkVersion != null ? this.sdkVersion.hashCode() : 0);
        // A null publisherId contributes 0, the same as any other null field.
        return hash * 31 + (this.publisherId != null ? this.publisherId.hashCode() : 0);
    }

    /**
     * publisherId is the only field that can change after construction, and it takes part in both
     * equals and hashCode. Changing it while the object is a key in a hash-based collection leaves
     * that entry under the old hash.
     */
    public final void setPublisherId(@NotNull String publisherId) {
        // This call runs before the assignment, so the field is only updated if the call returns
        // normally.
        HookDispatcher.obfuscate(755, null,
                new Object[]{publisherId, StringDecoder.decryptString("935d3af4b258a6b751258e2592e98341")});
        this.publisherId = publisherId;
    }

    /**
     * The result contains every field, including advertisingId, location, and publisherId.
     */
    @Override
    public String toString() {
        return StringDecoder.decryptString("da8926030f2411bb5fd7153cfe19c5c80a6d3f92a872af50c1197e4262d05eca") + this.latitude
                + StringDecoder.decryptString("539510971fa7106b1a2234585bb8ebb0") + this.longitude
                + StringDecoder.decryptString("70fbe403a750f65bbd6973186f749f12") + this.userAgent
                + StringDecoder.decryptString("0d28cb4544f333b5b0f455b493890612") + this.locale
                + StringDecoder.decryptString("e1c76fb8c369fdc35ba682683e387fe059c93f7bf78e31732c2815b3e3498ca2")
                + this.advertisingId + StringDecoder.decryptString("5ccafaf323dd207df5829da6258b8a8a") + this.osId
                + StringDecoder.decryptString("b348049f655f6df089941c6736029762") + this.osVer
                + StringDecoder.decryptString("e10659779b363e587e61d970ff615ae7") + this.deviceModel
                + StringDecoder.decryptString("fc7af4d0ee28fc0bedb44608558eb89cf89c1902c16cc0794ed4bcfd1aa4b673")
                + this.deviceManufacturer
                + StringDecoder.decryptString("452d10e5621a5b458b4808efd5453dc659c93f7bf78e31732c2815b3e3498ca2")
                + this.deviceVersion + StringDecoder.decryptString("aad22061fdb575de14233b6bfc60b939") + this.packageName
                + StringDecoder.decryptString("cc602bbaae252d50ff24128fd9c987a81ce4371fcbce3eb2f14945800128673e")
                + this.networkOperName + StringDecoder.decryptString("4c54933a2a2e25881ff4c87d228e9307") + this.isp
                + StringDecoder.decryptString("79e96f1c760c6f356d565d120145d515") + this.ispName
                + StringDecoder.decryptString("45341f3209a47425b588b7b0354d6fe0") + this.cellId
                + StringDecoder.decryptString("fa977741a451f0d8a8add78f5798223481e87942b8f299a7abcdc80c3e8d95e8")
                + this.locationAreaCode + StringDecoder.decryptString("e8dda4a2c30285878ee4d94da88cf065") + this.networkType
                + StringDecoder.decryptString("eed057c62a4bb816edc6a2680343170f") + this.signalLevel
                + StringDecoder.decryptString("a8c2fa033a0cbed5dd41c3ef51e1757e") + this.deviceType
                + StringDecoder.decryptString("ca278f8d113fec993ba6af13f8d230c7") + this.sdkVersion
                + StringDecoder.decryptString("731984810b108c7de6360e5f1b1ed18f") + this.publisherId
                + StringDecoder.decryptString("8a19364fc5f918446540c646e70cbf2e");
    }
}
