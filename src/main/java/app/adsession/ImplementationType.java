package app.adsession;

public enum ImplementationType {
    WEB_VIEW,
    RESOURCES
}
