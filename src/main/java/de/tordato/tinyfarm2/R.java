package de.tordato.tinyfarm2;

public final class R {
}
