package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FloatRange 
{
    private float start;
    private float end;
    
    public boolean isEmpty() {
        return !(this.start <= this.end);
    }
    
    @Override
    public boolean equals(@Nullable final Object other) {
        if (other instanceof FloatRange) {
            if (!this.isEmpty() || !((FloatRange)other).isEmpty()) {
                if (this.start != ((FloatRange)other).start || this.end != ((FloatRange)other).end) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        if (this.isEmpty()) {
            return -1;
        }
        return Float.valueOf(this.start).hashCode() * 31 + Float.valueOf(this.end).hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return this.start + ".." + this.end;
    }
}
