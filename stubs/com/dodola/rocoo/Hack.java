// Stand-in for com.dodola.rocoo.Hack, outside code that no package registry serves.
// The library only names the class (in a branch that never runs), so it stays empty.
package com.dodola.rocoo;

public class Hack {
}
