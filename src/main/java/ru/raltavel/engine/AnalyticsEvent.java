package ru.raltavel.engine;

/** An event that the engine reports to the game's analytics. */
public class AnalyticsEvent {
}
