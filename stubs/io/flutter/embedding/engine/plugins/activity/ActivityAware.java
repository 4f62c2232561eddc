// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.plugins.activity.ActivityAware); no engine is bundled.
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that is told when an activity shows the engine. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
