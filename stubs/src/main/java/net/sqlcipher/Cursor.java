// Replacement for SQLCipher's Cursor type (not served by any registry): the cursor type greenDAO's
// EncryptedDatabase gets from rawQuery; it is an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
